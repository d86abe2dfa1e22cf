/*
 * Small replacement for com.rilixtech.materialfancybutton.MaterialFancyButton, a button library no
 * registry serves. Only what this app calls: a button (text and style from the layout as for any
 * button) that can take its font from the app's assets.
 */
package com.rilixtech.materialfancybutton;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * Button whose text font can be set by the name of a font file in the assets' font/ folder.
 */
public class MaterialFancyButton extends AppCompatButton {

    public MaterialFancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the text font from assets/font/{@code fileName}, e.g. "proximanovatabregular.ttf" loads
     * "font/proximanovatabregular.ttf". A file that is missing or cannot be read throws.
     */
    public void setCustomTextFont(String fileName) {
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "font/" + fileName));
    }
}
