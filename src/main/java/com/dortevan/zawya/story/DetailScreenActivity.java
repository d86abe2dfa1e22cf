/*
 * Hosts one DetailScreenFragment in the activity_simple2 layout and hands it the launching
 * intent's extras as its arguments, so the fragment reads its start position, story list and
 * origin from them.
 */
package com.dortevan.zawya.story;

import android.os.Bundle;

import com.dortevan.zawya.LangActivity;
import com.dortevan.zawya.R;

public class DetailScreenActivity extends LangActivity {

    public static final String TAG = "DetailScreenActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DetailScreenFragment fragment = new DetailScreenFragment();
        fragment.setArguments(getIntent().getExtras());
        // The container id must exist in the layout returned by getContentViewId.
        mFragmentManager.beginTransaction()
                .replace(R.id.fragment_manager_container, fragment, DetailScreenFragment.TAG)
                .commit();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_simple2;
    }
}
