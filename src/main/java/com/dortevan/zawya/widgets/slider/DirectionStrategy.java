/*
 * Decides a slider's page count, starting page and next page.
 */
package com.dortevan.zawya.widgets.slider;

public interface DirectionStrategy {
    int getMaxCount(int objectCount);
    int getDefaultPosition(int objectCount);
    int getNewPosition(int position);
}
