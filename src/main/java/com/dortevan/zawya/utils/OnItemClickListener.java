/*
 * Click callback receiving the clicked view and its adapter position.
 */
package com.dortevan.zawya.utils;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
