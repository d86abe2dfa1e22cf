package com.dortevan.zawya.home;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the navigation menu tree from the menu items: every item that is not a sub-pillar is a
 * group, and each sub-pillar is a child of the group declared before it, in its colour.
 */
public class MenuBuilder {

    public static List<MenuEntry> build(Context context) {
        List<MenuEntry> groups = new ArrayList<>();
        // The first item must be a group; a sub-pillar listed before any group fails here with a
        // null group.
        MenuEntry group = null;
        // Declaration order decides which group each sub-pillar joins.
        for (PillarItem item : PillarItem.values()) {
            String title = context.getString(item.titleId);
            if (item.isSubPillar) {
                // The child takes its group's colour, not its own colorId.
                group.addChild(new MenuEntry(item, title, group.getGroupColor()));
            } else {
                group = new MenuEntry(item, title, ContextCompat.getColor(context, item.colorId));
                groups.add(group);
            }
        }
        return groups;
    }
}
