/*
 * Binds MarketIndexDetailFragment's annotated views after the base class binds its own, and clears
 * them again on unbind. Each lookup is required, so a layout missing any of these ids fails at
 * bind time with the field name in the message.
 */
package com.dortevan.zawya.market_data;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dortevan.zawya.EndlessLoadingFragment_ViewBinding;
import com.dortevan.zawya.R;

public class MarketIndexDetailFragment_ViewBinding extends EndlessLoadingFragment_ViewBinding {
    private MarketIndexDetailFragment target;

    @UiThread
    public MarketIndexDetailFragment_ViewBinding(MarketIndexDetailFragment target, View source) {
        super(target, source);

        this.target = target;

        target.rvCompanies = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rvCompanies'", RecyclerView.class);
        target.tvCompanies = Utils.findRequiredViewAsType(source, R.id.tvCompanies, "field 'tvCompanies'", TextView.class);
        target.mProgressFrame = Utils.findRequiredView(source, R.id.progress_frame, "field 'mProgressFrame'");
        target.mErrorFrame = Utils.findRequiredView(source, R.id.error_frame, "field 'mErrorFrame'");
        target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    }

    /**
     * May run only once: a second call throws because target is already null. This class's fields
     * are cleared before the base clears its own.
     */
    @Override
    public void unbind() {
        MarketIndexDetailFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.rvCompanies = null;
        target.tvCompanies = null;
        target.mProgressFrame = null;
        target.mErrorFrame = null;
        target.mEmptyView = null;

        super.unbind();
    }
}
