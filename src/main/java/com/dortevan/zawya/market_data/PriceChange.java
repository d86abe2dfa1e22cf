package com.dortevan.zawya.market_data;

import android.support.annotation.ColorRes;
import android.widget.ImageView;

import com.dortevan.zawya.R;

import java.math.BigDecimal;

/**
 * Direction arrow and colour of a market row by the sign of its percentage change, as the indices
 * list shows them: a fall is red with a down arrow, a rise olive with an up arrow, and no change
 * or a missing value black with the no-change mark.
 */
final class PriceChange {

    /**
     * Only static helpers, never instantiated.
     */
    private PriceChange() {
    }

    /**
     * Sets the arrow and returns the colour for the row's values.
     */
    @ColorRes
    static int showDirection(BigDecimal pctChange, ImageView ivDirection) {
        // c is the sign of 0 - pctChange. For -1.5, c is 1, a fall. compareTo ignores scale, so
        // 0.00 counts as no change.
        int c = pctChange != null ? BigDecimal.ZERO.compareTo(pctChange) : 0;
        if (c > 0) {
            ivDirection.setImageResource(R.drawable.ic_arrow_drop_down_red);
            return R.color.orange_red;
        } else if (c == 0) {
            ivDirection.setImageResource(R.drawable.ic_no_change);
            return R.color.black;
        } else {
            ivDirection.setImageResource(R.drawable.ic_arrow_drop_up_olive_drab);
            return R.color.olive_drab;
        }
    }
}
