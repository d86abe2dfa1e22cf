package com.dortevan.zawya.widgets;

import java.util.List;

/**
 * A row of an expandable list that may hold child rows. The animating flag asks the adapter to
 * animate the row in the next time it is shown.
 */
public interface Expandable<T extends Expandable<T>> {

    /**
     * Child rows, or null when the row has none.
     */
    List<T> getChildren();

    /**
     * Must equal the size of getChildren(): the adapter counts with this method and indexes with
     * the list.
     */
    int getChildrenCount();

    void setAnimating(boolean animating);

    boolean isAnimating();
}
