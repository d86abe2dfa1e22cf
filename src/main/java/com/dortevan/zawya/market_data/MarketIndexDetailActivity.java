/*
 * Hosts a MarketIndexDetailFragment on its own screen and hands it the launching intent's extras
 * unchanged as its arguments, so the Index the caller put there reaches the fragment. On Lollipop
 * and newer it also tints the status bar a darker shade of the outer_space colour.
 */
package com.dortevan.zawya.market_data;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Window;

import com.dortevan.zawya.BaseActivity;
import com.dortevan.zawya.R;
import com.dortevan.zawya.utils.Utility;

public class MarketIndexDetailActivity extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        Fragment fragment = new MarketIndexDetailFragment();
        fragment.setArguments(extras);

        // The fragment is added on first creation only; after a restore the fragment manager
        // brings it back.
        if (savedInstanceState == null) {
            mFragmentManager.beginTransaction()
                    .add(R.id.fragment_manager_container, fragment)
                    .commit();
        }

        // setStatusBarColor exists only from API 21, so older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Update Status Bar
            Window window = getWindow();
            window.setStatusBarColor(Utility.getDarkerColor(getResources().getColor(R.color.outer_space), 0.9f));
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_simple_no_shadow;
    }
}
