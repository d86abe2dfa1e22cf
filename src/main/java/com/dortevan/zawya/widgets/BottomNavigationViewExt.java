package com.dortevan.zawya.widgets;

import android.content.Context;
import android.support.design.widget.BottomNavigationView;
import android.util.AttributeSet;
import android.view.Menu;

/**
 * Bottom navigation whose tab can be checked from code without calling the item selected
 * listener.
 */
public class BottomNavigationViewExt extends BottomNavigationView {

    public BottomNavigationViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Index in getMenu() of the checked tab.
     */
    public int getSelectedItemPosition() {
        Menu menu = getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isChecked()) {
                return i;
            }
        }
        // With no tab checked this gives 0, the same as the first tab.
        return 0;
    }

    /**
     * Checks the tab directly on the menu, which updates the bar; unlike setSelectedItemId it does
     * not go through the listener.
     */
    public void setItemSelected(int itemId) {
        // itemId must be in the menu; findItem returns null for any other id.
        getMenu().findItem(itemId).setChecked(true);
    }
}
