/*
 * Binds the indices fragment's two lists, their expandable sections and their header labels after
 * LoaderFragment_ViewBinding binds the base fields, and clears them on unbind. Every view is
 * required, so a layout missing one of these six ids fails when the fragment is bound, naming the
 * field.
 */
package com.dortevan.zawya.market_data;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dortevan.zawya.LoaderFragment_ViewBinding;
import com.dortevan.zawya.R;
import com.dortevan.zawya.widgets.ExpandableLayout;

public class MarketIndicesFragment_ViewBinding extends LoaderFragment_ViewBinding {
    private MarketIndicesFragment target;

    @UiThread
    public MarketIndicesFragment_ViewBinding(MarketIndicesFragment target, View source) {
        super(target, source);

        this.target = target;

        target.rvIndicesMena = Utils.findRequiredViewAsType(source, R.id.rvIndicesMena, "field 'rvIndicesMena'", RecyclerView.class);
        target.rvIndicesInternational = Utils.findRequiredViewAsType(source, R.id.rvIndicesInternational, "field 'rvIndicesInternational'", RecyclerView.class);
        target.elIndiciesMena = Utils.findRequiredViewAsType(source, R.id.elIndiciesMena, "field 'elIndiciesMena'", ExpandableLayout.class);
        target.elIndiciesInternational = Utils.findRequiredViewAsType(source, R.id.elIndiciesInternational, "field 'elIndiciesInternational'", ExpandableLayout.class);
        target.tvIndiciesMena = Utils.findRequiredViewAsType(source, R.id.tvIndiciesMena, "field 'tvIndiciesMena'", TextView.class);
        target.tvIndiciesInternational = Utils.findRequiredViewAsType(source, R.id.tvIndiciesInternational, "field 'tvIndiciesInternational'", TextView.class);
    }

    /**
     * Clearing twice throws, because the first call nulls target; this class's six fields are
     * cleared before super.unbind clears the base fields.
     */
    @Override
    public void unbind() {
        MarketIndicesFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.rvIndicesMena = null;
        target.rvIndicesInternational = null;
        target.elIndiciesMena = null;
        target.elIndiciesInternational = null;
        target.tvIndiciesMena = null;
        target.tvIndiciesInternational = null;

        super.unbind();
    }
}
