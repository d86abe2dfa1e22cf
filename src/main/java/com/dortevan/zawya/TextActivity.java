package com.dortevan.zawya;

import android.os.Bundle;

import com.dortevan.zawya.widgets.TextFragment;

/**
 * Text page (terms of use, about us). Hosts TextFragment with the intent extras as its arguments
 * ("src" raw resource, "type" how to show it) and shows the "title" extra as the screen title.
 */
public class TextActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "title" extra becomes the screen title and, through onTitleChanged, the toolbar
        // text.
        setTitle(getIntent().getStringExtra("title"));
        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            TextFragment textFragment = new TextFragment();
            // The extras go over unchanged; the fragment reads "src" and "type" from them.
            textFragment.setArguments(getIntent().getExtras());
            mFragmentManager.beginTransaction().add(R.id.fragment_manager_container, textFragment,
                    TextFragment.TAG).commit();
        }
    }

    @Override
    public int getContentViewId() {
        // The layout provides the toolbar and the fragment container used above.
        return R.layout.activity_simple;
    }
}
