/*
 * Declares the typed view fields and two bindable values, an Index and a color, for the market
 * index details layout, and gives the factory methods for it. Callers obtain an instance through
 * inflate or bind, and each overload passes R.layout.fragment_market_index_details to
 * DataBindingUtil, using the default binding component when none is given. A concrete subclass
 * supplies the views through the protected constructor and implements setIndex and setColor. Those
 * setters store the values that getIndex and getColor return. Setting a value after inflation is
 * how the screen gets its data.
 */
package com.dortevan.zawya.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortevan.zawya.R;
import com.dortevan.zawya.rest.models.Index;

/**
 * Abstract, so the view references and value setters are supplied by a subclass, and instances
 * come only from the static factories.
 */
public abstract class FragmentMarketIndexDetailsBinding extends ViewDataBinding {

    @NonNull
    public final View devider1;
    @NonNull
    public final View divider2;
    @NonNull
    public final View emptyView;
    @NonNull
    public final View errorFrame;
    @NonNull
    public final FrameLayout flLastValue;
    @NonNull
    public final FrameLayout flNetChange;
    @NonNull
    public final FrameLayout flTotalVolume;
    @NonNull
    public final FrameLayout flYtdChange;
    @NonNull
    public final RelativeLayout llCompanies;
    @NonNull
    public final LinearLayout llIndexValues;
    @NonNull
    public final View progressFrame;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshContainer;
    @NonNull
    public final TextView tvCompanies;
    @NonNull
    public final LinearLayout tvIndexName;
    @NonNull
    public final TextView tvLastValueLabel;
    @NonNull
    public final TextView tvLastValueValue;
    @NonNull
    public final TextView tvNetChangeLabel;
    @NonNull
    public final TextView tvNetChangePctValue;
    @NonNull
    public final TextView tvNetChangeValue;
    @NonNull
    public final TextView tvTotalVolumeLabel;
    @NonNull
    public final TextView tvTotalVolumeValue;
    @NonNull
    public final TextView tvYtdChangeLabel;
    @NonNull
    public final TextView tvYtdChangeValue;
    /**
     * Written by the subclass's setColor and returned by getColor. It is 0 until set.
     */
    @Bindable
    protected int mColor;
    /**
     * Null until setIndex stores a value, so getIndex may return null.
     */
    @Bindable
    protected Index mIndex;

    /**
     * Each view must be passed in the same position as its parameter, because the values are
     * stored in that order. Swapping two views of the same type would compile but bind the wrong
     * widgets. _localFieldCount is forwarded unchanged to the parent.
     */
    protected FragmentMarketIndexDetailsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , View devider1, View divider2, View emptyView, View errorFrame, FrameLayout flLastValue
        , FrameLayout flNetChange, FrameLayout flTotalVolume, FrameLayout flYtdChange, RelativeLayout llCompanies
        , LinearLayout llIndexValues, View progressFrame, RecyclerView recyclerView
        , SwipeRefreshLayout swipeRefreshContainer, TextView tvCompanies, LinearLayout tvIndexName
        , TextView tvLastValueLabel, TextView tvLastValueValue, TextView tvNetChangeLabel
        , TextView tvNetChangePctValue, TextView tvNetChangeValue, TextView tvTotalVolumeLabel
        , TextView tvTotalVolumeValue, TextView tvYtdChangeLabel, TextView tvYtdChangeValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.devider1 = devider1;
        this.divider2 = divider2;
        this.emptyView = emptyView;
        this.errorFrame = errorFrame;
        this.flLastValue = flLastValue;
        this.flNetChange = flNetChange;
        this.flTotalVolume = flTotalVolume;
        this.flYtdChange = flYtdChange;
        this.llCompanies = llCompanies;
        this.llIndexValues = llIndexValues;
        this.progressFrame = progressFrame;
        this.recyclerView = recyclerView;
        this.swipeRefreshContainer = swipeRefreshContainer;
        this.tvCompanies = tvCompanies;
        this.tvIndexName = tvIndexName;
        this.tvLastValueLabel = tvLastValueLabel;
        this.tvLastValueValue = tvLastValueValue;
        this.tvNetChangeLabel = tvNetChangeLabel;
        this.tvNetChangePctValue = tvNetChangePctValue;
        this.tvNetChangeValue = tvNetChangeValue;
        this.tvTotalVolumeLabel = tvTotalVolumeLabel;
        this.tvTotalVolumeValue = tvTotalVolumeValue;
        this.tvYtdChangeLabel = tvYtdChangeLabel;
        this.tvYtdChangeValue = tvYtdChangeValue;
    }

    /**
     * Accepts null, and the subclass decides what the views show then.
     */
    public abstract void setIndex(@Nullable Index index);
    @Nullable
    public Index getIndex() {
        return mIndex;
    }

    public abstract void setColor(int color);
    public int getColor() {
        return mColor;
    }

    @NonNull
    public static FragmentMarketIndexDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMarketIndexDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // When attachToRoot is true, the inflated view is added to root. When it is false, root
        // only supplies layout parameters.
        return android.databinding.DataBindingUtil.<FragmentMarketIndexDetailsBinding>inflate(inflater, R.layout.fragment_market_index_details, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMarketIndexDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMarketIndexDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attaching, so the root's layout parameters from XML are
        // not applied against a container.
        return android.databinding.DataBindingUtil.<FragmentMarketIndexDetailsBinding>inflate(inflater, R.layout.fragment_market_index_details, null, false, bindingComponent);
    }
    public static FragmentMarketIndexDetailsBinding bind(@NonNull android.view.View view) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMarketIndexDetailsBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast assumes the view's layout is fragment_market_index_details, so the binding
        // found for it is of this type.
        return (FragmentMarketIndexDetailsBinding)bind(bindingComponent, view, R.layout.fragment_market_index_details);
    }

}
