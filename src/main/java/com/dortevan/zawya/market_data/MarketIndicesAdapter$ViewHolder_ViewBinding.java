/*
 * Binds and clears the ViewHolder's name text and direction image for MarketIndicesAdapter rows.
 * Both views are required, so an item layout without tvName or ivDirection fails when the holder
 * is bound.
 */
package com.dortevan.zawya.market_data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortevan.zawya.R;

public class MarketIndicesAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MarketIndicesAdapter.ViewHolder target;

    @UiThread
    public MarketIndicesAdapter$ViewHolder_ViewBinding(MarketIndicesAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.ivDirection = Utils.findRequiredViewAsType(source, R.id.ivDirection, "field 'ivDirection'", ImageView.class);
    }

    /**
     * Clears both fields and forgets the target, so calling unbind a second time throws.
     */
    @Override
    @CallSuper
    public void unbind() {
        MarketIndicesAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.tvName = null;
        target.ivDirection = null;
    }
}
