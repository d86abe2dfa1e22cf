package com.dortevan.zawya.home;

import android.os.Bundle;

import com.dortevan.zawya.BaseActivity;
import com.dortevan.zawya.R;

/**
 * News filter screen. Hosts NewsFilterFragment with the intent extras ("filter_news" map and
 * "selected_menu_entry") as its arguments, whether it was opened from the home screen or by Apply
 * in a filter detail.
 */
public class NewsFilterActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fixed title; this screen does not read a title extra.
        setTitle(getString(R.string.news_filter));
        // After recreation the fragment manager restores the fragments (and an open detail) itself.
        if (savedInstanceState == null) {
            NewsFilterFragment fragment = new NewsFilterFragment();
            // The extras go over unchanged as the fragment's arguments.
            fragment.setArguments(getIntent().getExtras());
            mFragmentManager.beginTransaction().add(R.id.fragment_manager_container, fragment,
                    NewsFilterFragment.TAG).commit();
        }
    }

    @Override
    public int getContentViewId() {
        // Shares the simple layout with toolbar and fragment container.
        return R.layout.activity_simple;
    }
}
