package com.dortevan.zawya.home;

/**
 * Told about every menu selection.
 */
public interface OnMenuChangeListener {
    /**
     * Called with the entry that has just been selected.
     */
    void onChanged(MenuEntry menuEntry);
}
