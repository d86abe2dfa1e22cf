/*
 * Holds the views of the index list row and two bindable variables, an Index and an int color, and
 * offers static factories for the recycler_view_index_item layout. setIndex and setColor are left
 * to a subclass, which writes the protected fields the getters return. Overloads without a binding
 * component use DataBindingUtil.getDefaultComponent(), and the overloads without a root inflate a
 * row that is not attached to any parent.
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

import com.dortevan.zawya.rest.models.Index;

public abstract class RecyclerViewIndexItemBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.support.constraint.Guideline guideline;
    @NonNull
    public final ImageView ivDirection;
    @NonNull
    public final LinearLayout llchangeSection;
    @NonNull
    public final TextView tvChangeLabel;
    @NonNull
    public final TextView tvChangeValue;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvLastLabel;
    @NonNull
    public final TextView tvLastValue;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvTotalVolumeLabel;
    @NonNull
    public final TextView tvTotalVolumeValue;
    /**
     * The row's index, possibly null. Only the subclass setter writes it, and that setter also
     * schedules a rebind.
     */
    @Bindable
    protected Index mIndex;
    /**
     * Text color the subclass applies to the last value, change and volume views. It is 0 until
     * set.
     */
    @Bindable
    protected int mColor;

    /**
     * The subclass must pass its looked-up views in this exact order; the TextView arguments share
     * a type, so a swap would compile and put views into the wrong fields.
     */
    protected RecyclerViewIndexItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.support.constraint.Guideline guideline, ImageView ivDirection, LinearLayout llchangeSection, TextView tvChangeLabel
        , TextView tvChangeValue, TextView tvDate, TextView tvLastLabel, TextView tvLastValue
        , TextView tvName, TextView tvTotalVolumeLabel, TextView tvTotalVolumeValue) {
        super(bindingComponent, root, localFieldCount);
        this.guideline = guideline;
        this.ivDirection = ivDirection;
        this.llchangeSection = llchangeSection;
        this.tvChangeLabel = tvChangeLabel;
        this.tvChangeValue = tvChangeValue;
        this.tvDate = tvDate;
        this.tvLastLabel = tvLastLabel;
        this.tvLastValue = tvLastValue;
        this.tvName = tvName;
        this.tvTotalVolumeLabel = tvTotalVolumeLabel;
        this.tvTotalVolumeValue = tvTotalVolumeValue;
    }

    /**
     * The getter returns the last stored index even if the views have not been rebound yet.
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
    public static RecyclerViewIndexItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the index row layout into root, attaching it only when attachToRoot is true.
     */
    @NonNull
    public static RecyclerViewIndexItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The result has this type only while the layout file generates this binding class.
        return android.databinding.DataBindingUtil.<RecyclerViewIndexItemBinding>inflate(inflater, com.dortevan.zawya.R.layout.recycler_view_index_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RecyclerViewIndexItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null root and attachToRoot false, so attaching the row is left to the
     * caller.
     */
    @NonNull
    public static RecyclerViewIndexItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<RecyclerViewIndexItemBinding>inflate(inflater, com.dortevan.zawya.R.layout.recycler_view_index_item, null, false, bindingComponent);
    }
    public static RecyclerViewIndexItemBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must be the root of recycler_view_index_item for the cast on the result to hold.
     */
    public static RecyclerViewIndexItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (RecyclerViewIndexItemBinding)bind(bindingComponent, view, com.dortevan.zawya.R.layout.recycler_view_index_item);
    }
}
