/*
 * A single callback that asks whoever implements it to display a map.
 */
package com.dortevan.zawya.companies.details;

public interface ShowMapAction {

    void showMap();
}
