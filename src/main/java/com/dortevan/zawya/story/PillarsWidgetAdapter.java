/*
 * Fills a flex layout with one badge per pillar, building each through PillarWidgetDecorator and
 * giving them all one click listener. Each call clears the layout first, so a later call replaces
 * the badges instead of adding to them.
 */
package com.dortevan.zawya.story;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.flexbox.FlexboxLayout;
import com.dortevan.zawya.rest.models.Pillar;

import java.util.List;

public class PillarsWidgetAdapter {

    private final Context mContext;
    private final FlexboxLayout mContainer;

    public PillarsWidgetAdapter(FlexboxLayout container) {
        mContext = container.getContext();
        mContainer = container;
    }

    public void buildBadges(List<Pillar> pillars, View.OnClickListener onClickListener) {
        // Clearing comes before the null and empty checks, so a null or empty list leaves the
        // layout empty.
        mContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (pillars != null && pillars.size() > 0) {

            for (int index = 0; index < pillars.size(); index++) {
                Pillar pillar = pillars.get(index);
                // Null entries are skipped, so the badge count can be lower than the list size.
                if (pillar != null) {
                    PillarWidgetDecorator pillarWidgetDecorator = new PillarWidgetDecorator(pillar, onClickListener);
                    View view = pillarWidgetDecorator.buildPage(inflater, mContainer, mContext);
                    mContainer.addView(view);
                }
            }
        }
    }
}
