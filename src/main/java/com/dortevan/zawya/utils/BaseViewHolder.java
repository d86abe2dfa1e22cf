package com.dortevan.zawya.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Row holder that binds its @BindView fields on creation and fills the row from one item in bind.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
        // Runs once per holder; bind runs on every reuse and must reset each view it sets.
        ButterKnife.bind(this, itemView);
    }

    public abstract void bind(T item);
}
