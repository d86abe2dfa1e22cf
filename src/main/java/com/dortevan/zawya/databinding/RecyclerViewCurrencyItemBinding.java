/*
 * Holds the views of the currency list row and two bindable variables, a Currency and an int
 * color, and offers static factories that inflate or attach to the recycler_view_currency_item
 * layout. Subclasses implement setCurrency and setColor, and the getters return the protected
 * fields those setters write. The inflate overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent(), and the overloads without a root inflate with no parent.
 * bind wraps a view of that layout that has already been inflated.
 */
package com.dortevan.zawya.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortevan.zawya.rest.models.Currency;

public abstract class RecyclerViewCurrencyItemBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.support.constraint.Guideline guideline;
    @NonNull
    public final ImageView ivDirection;
    @NonNull
    public final LinearLayout llchangeSection;
    @NonNull
    public final TextView tvAskLabel;
    @NonNull
    public final TextView tvAskValue;
    @NonNull
    public final TextView tvBidLabel;
    @NonNull
    public final TextView tvBidValue;
    @NonNull
    public final TextView tvChangeLabel;
    @NonNull
    public final TextView tvChangeValue;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNetChangeLabel;
    @NonNull
    public final TextView tvNetChangeValue;
    /**
     * The row's currency, possibly null. Only the subclass setter writes it, and that setter also
     * marks it for rebinding.
     */
    @Bindable
    protected Currency mCurrency;
    /**
     * Color that the subclass applies as text color to the change fields on rebind. It stays 0,
     * the int default, until setColor is called.
     */
    @Bindable
    protected int mColor;

    /**
     * Receives views the subclass has already looked up. They must arrive in exactly this
     * parameter order, because several arguments are TextViews and a swap would put a view into
     * the wrong field without any error.
     */
    protected RecyclerViewCurrencyItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.support.constraint.Guideline guideline, ImageView ivDirection, LinearLayout llchangeSection, TextView tvAskLabel
        , TextView tvAskValue, TextView tvBidLabel, TextView tvBidValue, TextView tvChangeLabel
        , TextView tvChangeValue, TextView tvDate, TextView tvName, TextView tvNetChangeLabel, TextView tvNetChangeValue) {
        super(bindingComponent, root, localFieldCount);
        this.guideline = guideline;
        this.ivDirection = ivDirection;
        this.llchangeSection = llchangeSection;
        this.tvAskLabel = tvAskLabel;
        this.tvAskValue = tvAskValue;
        this.tvBidLabel = tvBidLabel;
        this.tvBidValue = tvBidValue;
        this.tvChangeLabel = tvChangeLabel;
        this.tvChangeValue = tvChangeValue;
        this.tvDate = tvDate;
        this.tvName = tvName;
        this.tvNetChangeLabel = tvNetChangeLabel;
        this.tvNetChangeValue = tvNetChangeValue;
    }

    /**
     * Implementations store the value and schedule a rebind, so getCurrency returns the stored
     * value even before the views show it.
     */
    public abstract void setCurrency(@Nullable Currency currency);
    @Nullable
    public Currency getCurrency() {
        return mCurrency;
    }

    public abstract void setColor(int color);
    public int getColor() {
        return mColor;
    }

    /**
     * Delegates to the four-argument overload with the default binding component.
     */
    @NonNull
    public static RecyclerViewCurrencyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecyclerViewCurrencyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The result has this type only while the layout file maps to this binding class.
        return android.databinding.DataBindingUtil.<RecyclerViewCurrencyItemBinding>inflate(inflater, com.dortevan.zawya.R.layout.recycler_view_currency_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RecyclerViewCurrencyItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null root and attachToRoot false, so the row is not added to any parent and
     * the caller must attach it.
     */
    @NonNull
    public static RecyclerViewCurrencyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<RecyclerViewCurrencyItemBinding>inflate(inflater, com.dortevan.zawya.R.layout.recycler_view_currency_item, null, false, bindingComponent);
    }
    public static RecyclerViewCurrencyItemBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must be the root of recycler_view_currency_item for the cast on the result to hold.
     */
    public static RecyclerViewCurrencyItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (RecyclerViewCurrencyItemBinding)bind(bindingComponent, view, com.dortevan.zawya.R.layout.recycler_view_currency_item);
    }
}
