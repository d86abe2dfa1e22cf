package com.dortevan.zawya.home;

import com.dortevan.zawya.BaseActivity;

/**
 * Navigates to a menu entry; returns false when it has nothing to show for it.
 */
public interface NavigationHandler {
    /**
     * true when the entry was handled.
     */
    boolean handleNavigation(BaseActivity activity, MenuEntry menuEntry);
}
