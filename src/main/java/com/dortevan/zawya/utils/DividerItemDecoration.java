/*
 * Draws a divider drawable under every visible RecyclerView child, from the parent's left padding
 * to its right padding edge. The drawable is either the theme's listDivider or a given resource.
 */
package com.dortevan.zawya.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private static final int[] ATTRS = { android.R.attr.listDivider };

    private Drawable mDivider;

    public DividerItemDecoration(Context context) {
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        mDivider = styledAttributes.getDrawable(0);
        // Recycling returns the TypedArray to the system; the drawable has already been read out
        // of it.
        styledAttributes.recycle();
    }

    public DividerItemDecoration(Context context, int resourceId) {
        mDivider = ContextCompat.getDrawable(context, resourceId);
    }

    /**
     * Draws over the children without reserving space in getItemOffsets, so each divider overlaps
     * whatever lies below its child.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Example: a child with bottom 200, bottom margin 8 and a 2-pixel drawable gets a
            // divider from 208 to 210.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDivider.getIntrinsicHeight();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
