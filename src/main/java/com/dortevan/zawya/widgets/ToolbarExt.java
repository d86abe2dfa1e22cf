/*
 * Toolbar whose title is written into a child TextView with id title, optionally as an uppercased
 * category plus a subheading.
 */
package com.dortevan.zawya.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dortevan.zawya.R;

public class ToolbarExt extends Toolbar {
    private TextView tvTitle;
    private boolean allCaps;


    public ToolbarExt(Context context) {
        super(context);
        init();
    }

    public ToolbarExt(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ToolbarExt(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Children inflated from XML may not be attached yet during construction, so this can
        // leave tvTitle null.
        tvTitle = findViewById(R.id.title);
    }

    public void setText(String text) {
        // Retries the lookup lazily, and if the child still is not found the text is silently
        // dropped.
        if(tvTitle == null) {
            init();
        }
        if(tvTitle != null) {
            tvTitle.setText(text);
        }
    }

    public void setText(String category, String subheading) {
        // For example, "news" and "Local" give "NEWS | Local", while an empty subheading gives
        // just "NEWS".
        if(!"".equals(subheading)){
            setText(category.toUpperCase() + " | " + subheading);
        }
        else{
            setText(category.toUpperCase());
        }

    }
}
