/*
 * Declares the view references and bindable variables of the recycler_view_commodity_item layout,
 * together with the static methods that obtain a binding for it. The inflate and bind methods go
 * through DataBindingUtil, use the default component unless one is given, and cast the result to
 * this type. Subclasses implement setCommodity and setColor, which decide how the values reach the
 * views.
 */
package com.dortevan.zawya.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortevan.zawya.R;
import com.dortevan.zawya.rest.models.Commodity;

public abstract class RecyclerViewCommodityItemBinding extends ViewDataBinding {
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final ImageView ivDirection;
    @NonNull
    public final LinearLayout llchangeSection;
    @NonNull
    public final TextView tvChangeLabel;
    @NonNull
    public final TextView tvChangeValue;
    @NonNull
    public final TextView tvExpiryLabel;
    @NonNull
    public final TextView tvExpiryValue;
    @NonNull
    public final TextView tvLastLabel;
    @NonNull
    public final TextView tvLastValue;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNetChangeLabel;
    @NonNull
    public final TextView tvNetChangeValue;
    @NonNull
    public final TextView tvTradeDate;

    // variables
    @Bindable
    protected Commodity mCommodity;
    /**
     * Holds the value last passed to setColor, as returned by getColor. It is 0 until a colour is
     * set.
     */
    @Bindable
    protected int mColor;
    /**
     * localFieldCount is the number of observable fields the subclass tracks. Each view argument
     * is kept in the public final field of the same role.
     */
    protected RecyclerViewCommodityItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.support.constraint.Guideline guideline
        , android.widget.ImageView ivDirection
        , android.widget.LinearLayout llchangeSection
        , android.widget.TextView tvChangeLabel
        , android.widget.TextView tvChangeValue
        , android.widget.TextView tvExpiryLabel
        , android.widget.TextView tvExpiryValue
        , android.widget.TextView tvLastLabel
        , android.widget.TextView tvLastValue
        , android.widget.TextView tvName
        , android.widget.TextView tvNetChangeLabel
        , android.widget.TextView tvNetChangeValue
        , android.widget.TextView tvTradeDate
    ) {
        super(bindingComponent, root, localFieldCount);
        this.guideline = guideline;
        this.ivDirection = ivDirection;
        this.llchangeSection = llchangeSection;
        this.tvChangeLabel = tvChangeLabel;
        this.tvChangeValue = tvChangeValue;
        this.tvExpiryLabel = tvExpiryLabel;
        this.tvExpiryValue = tvExpiryValue;
        this.tvLastLabel = tvLastLabel;
        this.tvLastValue = tvLastValue;
        this.tvName = tvName;
        this.tvNetChangeLabel = tvNetChangeLabel;
        this.tvNetChangeValue = tvNetChangeValue;
        this.tvTradeDate = tvTradeDate;
    }
    public abstract void setCommodity(@Nullable Commodity commodity);
    @Nullable
    public Commodity getCommodity() {
        return mCommodity;
    }
    public abstract void setColor(int color);
    public int getColor() {
        return mColor;
    }
    /**
     * With attachToRoot true, the inflated view is added to root. With false, root only supplies
     * layout parameters.
     */
    @NonNull
    public static RecyclerViewCommodityItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecyclerViewCommodityItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (RecyclerViewCommodityItemBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.recycler_view_commodity_item, root, attachToRoot, bindingComponent);
    }
    /**
     * This inflates without a parent, so the view is not attached and gets no layout parameters
     * from one.
     */
    @NonNull
    public static RecyclerViewCommodityItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecyclerViewCommodityItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (RecyclerViewCommodityItemBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.recycler_view_commodity_item, null, false, bindingComponent);
    }
    /**
     * Binds a view that was already inflated from recycler_view_commodity_item, using the default
     * component.
     */
    public static RecyclerViewCommodityItemBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RecyclerViewCommodityItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (RecyclerViewCommodityItemBinding)bind(bindingComponent, view, R.layout.recycler_view_commodity_item);
    }
}
