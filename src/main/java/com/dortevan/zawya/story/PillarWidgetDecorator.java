/*
 * Turns one Pillar into a clickable text badge: buildPage inflates a text view, shows the pillar's
 * name string and stores the pillar as the view's tag so that one shared click listener can tell
 * which pillar was tapped. updateView and destroyPage do nothing, so the badge stays as built.
 */
package com.dortevan.zawya.story;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortevan.zawya.R;
import com.dortevan.zawya.rest.models.Pillar;
import com.dortevan.zawya.widgets.slider.PageDecorator;

public class PillarWidgetDecorator implements PageDecorator {

    private Pillar mPillar;
    private View.OnClickListener mOnClickListener;

    public PillarWidgetDecorator(Pillar pillar, View.OnClickListener onClickListener) {
        mPillar = pillar;
        mOnClickListener = onClickListener;
    }

    @Override
    public View buildPage(LayoutInflater inflater, ViewGroup container, Context context) {
        // Inflated without attaching; the caller adds the view to the container.
        TextView root = (TextView) inflater.inflate(R.layout.pillar_text_view, container, false);
        root.setText(context.getResources().getString(mPillar.getNameStringId()));
        root.setTag(mPillar);
        root.setOnClickListener(mOnClickListener);
        return root;
    }

    @Override
    public void updateView(Parcelable data, Context context) {

    }

    @Override
    public void destroyPage(int position) {

    }
}
