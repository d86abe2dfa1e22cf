package com.dortevan.zawya.widgets;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseExpandableListAdapter;

import com.dortevan.zawya.home.PillarItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Expandable list adapter over a list of groups whose children come from the groups themselves.
 * Ids are positions, which stay stable because the tree does not change once set; stable ids let
 * the list keep its checked row when groups above it expand or collapse.
 */
public abstract class ExpandableListAdapterExt<T extends Expandable<T>> extends BaseExpandableListAdapter {

    private List<T> data = new ArrayList<>();

    public void setData(List<T> data) {
        // The list is kept as given, not copied; changing it later needs notifyDataSetChanged.
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * The group list.
     */
    public List<T> getData() {
        return data;
    }

    /**
     * The group or child entry that stands for the given item, or null if there is none.
     */
    public abstract T getMenuEntryForMenuItem(PillarItem item);

    /**
     * Builds the row of a child; getChildView adds the animation for children marked animating.
     */
    protected abstract View getChildView(T child, View convertView, ViewGroup parent);

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The group's own count is used, so it must match the size of its child list.
        return getGroup(groupPosition).getChildrenCount();
    }

    @Override
    public T getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public T getChild(int groupPosition, int childPosition) {
        return getGroup(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat between groups; the base class combines them with the group id into
        // unique ids.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child can be selected, which lets the list keep a checked child row.
        return true;
    }

    /**
     * A child marked animating fades in once; the flag is cleared here so the rebinds that
     * follow an expand do not restart the animation.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        T child = getChild(groupPosition, childPosition);
        View view = getChildView(child, convertView, parent);
        // Cleared before starting, so a rebind during the fade does not start it again.
        if (child.isAnimating()) {
            child.setAnimating(false);
            view.startAnimation(AnimationUtils.loadAnimation(parent.getContext(), android.R.anim.fade_in));
        }
        return view;
    }
}
