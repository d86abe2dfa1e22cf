package com.dortevan.zawya.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * Expandable list of Expandable entries in single choice mode, so the selected row stays checked.
 */
public class ExpandableListViewExt<T extends Expandable<T>> extends ExpandableListView {

    /**
     * Only the layout-inflation constructor exists, so this list can be built from XML but not in
     * code.
     */
    public ExpandableListViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set at construction so every instance keeps one checked row; DrawerTest reads it through
        // getCheckedItemPosition.
        setChoiceMode(CHOICE_MODE_SINGLE);
    }
}
