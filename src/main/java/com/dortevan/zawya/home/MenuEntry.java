package com.dortevan.zawya.home;

import com.dortevan.zawya.widgets.Expandable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One row of the navigation menu: a group or a sub-pillar inside its group. Entries are equal
 * when they stand for the same item, because the menu is built more than once (drawer and pager)
 * and entries of one build are looked up in another.
 */
public class MenuEntry implements Serializable, Expandable<MenuEntry> {

    public final PillarItem item;
    public final String title;
    private final int groupColor;
    /**
     * Serialized with the entry, so serializing a child also writes its group and that group's
     * other children.
     */
    private MenuEntry parent;
    /**
     * Null until the first child is added.
     */
    private List<MenuEntry> children;
    /**
     * Transient: after deserialization it is false.
     */
    private transient boolean animating;

    MenuEntry(PillarItem item, String title, int groupColor) {
        this.item = item;
        this.title = title;
        this.groupColor = groupColor;
    }

    /**
     * Adds a sub-pillar row; it gets this entry as parent.
     */
    void addChild(MenuEntry child) {
        if (children == null) {
            children = new ArrayList<>();
        }
        child.parent = this;
        children.add(child);
    }

    @Override
    public List<MenuEntry> getChildren() {
        // Null for an entry without children; getChildrenCount returns 0 in that case.
        return children;
    }

    @Override
    public int getChildrenCount() {
        return children == null ? 0 : children.size();
    }

    /**
     * The group of a sub-pillar, null for a group.
     */
    public MenuEntry getParent() {
        return parent;
    }

    /**
     * The colour of the entry's group as ARGB.
     */
    public int getGroupColor() {
        return groupColor;
    }

    public boolean isPillar() {
        return item.isPillar;
    }

    public boolean isSubPillar() {
        return item.isSubPillar;
    }

    @Override
    public void setAnimating(boolean animating) {
        this.animating = animating;
    }

    @Override
    public boolean isAnimating() {
        return animating;
    }

    @Override
    public boolean equals(Object o) {
        // Title, colour and parent are ignored, so entries from different builds of the menu
        // match.
        return o instanceof MenuEntry && ((MenuEntry) o).item == item;
    }

    @Override
    public int hashCode() {
        // Kept in line with equals, which compares only the item.
        return item.hashCode();
    }

    @Override
    public String toString() {
        return item + " (" + title + ")";
    }
}
