/*
 * Contract for registering, removing and notifying listeners when a menu entry changes.
 */
package com.dortevan.zawya;

import com.dortevan.zawya.home.MenuEntry;
import com.dortevan.zawya.home.OnMenuChangeListener;

public interface MenuChangeObservable {
	void addOnMenuChangeListener(OnMenuChangeListener listener);

	void removeOnMenuChangeListener(OnMenuChangeListener listener);

	void notifyOnMenuChangeListeners(MenuEntry entry);
}
