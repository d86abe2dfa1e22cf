/*
 * Shows a CompaniesPagerFragment inside the activity_simple layout, passing it the launching
 * intent's extras unchanged as fragment arguments, and adds the company detail menu to the options
 * menu.
 */
package com.dortevan.zawya.companies.details;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;

import com.dortevan.zawya.BaseActivity;
import com.dortevan.zawya.R;

public class CompanyDetailsActivity extends BaseActivity {
    public static final String TAG = "CompanyDetailsActivity";
    private CompaniesPagerFragment pagerFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pagerFragment = new CompaniesPagerFragment();
        pagerFragment.setArguments(getIntent().getExtras());
        // The mFragmentManager inherited from BaseActivity is used only after super.onCreate has
        // run.
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // replace leaves only this new fragment in the container, including when the activity is
        // recreated and onCreate runs again.
        transaction.replace(R.id.fragment_manager_container, pagerFragment, CompaniesPagerFragment.TAG)
                .commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.app_company_detail_menu, menu);
        return true;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_simple;
    }
}
