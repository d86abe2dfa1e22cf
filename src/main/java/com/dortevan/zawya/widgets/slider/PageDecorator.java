package com.dortevan.zawya.widgets.slider;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Builds and fills a single slider page from data of type E.
 */
public interface PageDecorator<E extends Parcelable> {
    /**
     * Creates content of page
     *
     * @param layoutInflater inflater
     * @param container      view where the page will be inserted to
     * @return view created by inflater
     */
    View buildPage(LayoutInflater layoutInflater, ViewGroup container, Context context);

    /**
     * Update data of this page, used only in decorator for fill specific data to this page
     */
    void updateView(E data, Context context);

    /**
     * Destroy page
     *
     * @param position page position
     */
    void destroyPage(int position);
}
