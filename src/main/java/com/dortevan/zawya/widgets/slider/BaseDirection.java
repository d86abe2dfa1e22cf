/*
 * Forward slider direction: page count equals item count, start at zero, advance by one.
 */
package com.dortevan.zawya.widgets.slider;

public class BaseDirection implements DirectionStrategy {
    @Override
    public int getMaxCount(int objectCount) {
        return objectCount;
    }


    @Override
    public int getDefaultPosition(int objectCount) {
        return 0;
    }


    @Override
    public int getNewPosition(int position) {
        return position + 1;
    }
}
