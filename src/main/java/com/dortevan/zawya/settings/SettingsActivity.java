/*
 * Hosts the settings screen: it titles the window and places a new SettingsFragment, tagged with
 * its TAG, in the simple layout's container.
 */
package com.dortevan.zawya.settings;

import android.os.Bundle;

import com.dortevan.zawya.BaseActivity;
import com.dortevan.zawya.R;

/**
 * Settings screen entry activity
 */
public class SettingsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //sets title to settings label
        setTitle(getString(R.string.settings));
        SettingsFragment settingsFragment = new SettingsFragment();
        // replace drops any fragment already in the container, including one restored after
        // recreation.
        mFragmentManager.beginTransaction().replace(R.id.fragment_manager_container, settingsFragment,
                SettingsFragment.TAG).commit();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_simple;
    }
}
