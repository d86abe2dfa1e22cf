/*
 * Turns the MenuEntry tree held by the base adapter into drawer rows. Group rows show a title, a
 * colour strip and an expand arrow, while child rows show only a title. getMenuEntryForMenuItem
 * maps a PillarItem back to its row by searching each group and then its children in menu order.
 */
package com.dortevan.zawya.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortevan.zawya.R;
import com.dortevan.zawya.widgets.ExpandableListAdapterExt;

/**
 * Rows of the navigation drawer. Group clicks select the group, so a group with sub-pillars has
 * its own expand button, which reports the group to the expand listener.
 */
public class MenuAdapter extends ExpandableListAdapterExt<MenuEntry> {

    private final LayoutInflater inflater;
    private ExpandableListView.OnGroupExpandListener onExpandListener;

    public MenuAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Must be set before any group with children is shown, because the expand click calls it
     * without a null check.
     */
    public void setOnExpandListener(ExpandableListView.OnGroupExpandListener onExpandListener) {
        this.onExpandListener = onExpandListener;
    }

    @Override
    public MenuEntry getMenuEntryForMenuItem(PillarItem item) {
        // Compares the enum constants by identity and returns the first match in menu order, or
        // null when no group or child holds the item.
        for (MenuEntry group : getData()) {
            if (group.item == item) {
                return group;
            }
            // getChildrenCount is 0 when a group has no child list, so getChildren() is never read
            // for a childless group.
            for (int i = 0; i < group.getChildrenCount(); i++) {
                if (group.getChildren().get(i).item == item) {
                    return group.getChildren().get(i);
                }
            }
        }
        return null;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled row is reused. Otherwise the row is inflated without attaching it, and the
        // list attaches it.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.drawer_group_item, parent, false);
        MenuEntry entry = getGroup(groupPosition);
        ((TextView) ButterKnife.findById(view, R.id.title)).setText(entry.title);
        ButterKnife.findById(view, R.id.group_color).setBackgroundColor(entry.getGroupColor());

        View expand = ButterKnife.findById(view, R.id.expand);
        // Only groups with sub-pillars show the expand button.
        expand.setVisibility(entry.getChildrenCount() > 0 ? View.VISIBLE : View.GONE);
        // The arrow points down while collapsed and up while expanded.
        expand.setRotation(isExpanded ? 180 : 0);
        // A fresh listener is set on every call, so a recycled row reports its current
        // groupPosition and not the one it first showed.
        expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onExpandListener.onGroupExpand(groupPosition);
            }
        });
        return view;
    }

    @Override
    protected View getChildView(MenuEntry child, View convertView, ViewGroup parent) {
        // Child rows are recycled the same way as group rows.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.drawer_child_item, parent, false);
        ((TextView) ButterKnife.findById(view, R.id.title)).setText(child.title);
        return view;
    }
}
