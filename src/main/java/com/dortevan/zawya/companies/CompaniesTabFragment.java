/*
 * Builds the companies tab: the pager adapter reads titles and page types from two parallel
 * string-array resources, and each position becomes a CompanyPageFragment for the title and type
 * at that index.
 */
package com.dortevan.zawya.companies;

import android.support.v4.app.Fragment;

import com.dortevan.zawya.R;
import com.dortevan.zawya.TabFragment;
import com.dortevan.zawya.TabViewFragmentPagerAdapter;

public class CompaniesTabFragment extends TabFragment {

    @Override
    protected TabViewFragmentPagerAdapter getAdapter() {
        return new TabViewFragmentPagerAdapter(
                CompaniesTabFragment.this, R.array.company_pages, R.array.company_pages_types) {

            @Override
            public Fragment getItem(int position) {
                return CompanyPageFragment.getInstance(pages[position], pageTypes[position],
                        getActivity());
            }
        };
    }

}
