/*
 * Builds the market data pager: page titles come from the market_data_pages string array, and each
 * position gets a custom upper-case tab view plus a content fragment. The title at a position and
 * the fragment chosen for it line up only while the array order matches the switch below: indices,
 * then currencies, then commodities.
 */
package com.dortevan.zawya.market_data;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortevan.zawya.R;
import com.dortevan.zawya.TabFragment;
import com.dortevan.zawya.TabViewFragmentPagerAdapter;
import com.dortevan.zawya.utils.EmptyFragment;

public class MarketDataTabFragment extends TabFragment {

    @Override
    protected TabViewFragmentPagerAdapter getAdapter() {
        return new TabViewFragmentPagerAdapter(this, R.array.market_data_pages) {
            @Override
            protected View getTabView(int position) {
                // Custom tab view with the upper-case page title
                LayoutInflater inflater = LayoutInflater.from(context);
                // Inflated with a null root, so no parent layout params are applied to the tab
                // view.
                View v = inflater.inflate(R.layout.market_data_custom_tab, null);
                ((TextView) ButterKnife.findById(v, R.id.tab)).setText(pages[position].toUpperCase());
                return v;
            }

            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new MarketIndicesFragment();
                    case 1:
                        return new MarketCurrenciesFragment();
                    case 2:
                        return new MarketCommoditiesFragment();
                    // Any position past 2, such as a fourth title added to the array, gets an
                    // EmptyFragment instead of failing.
                    default:
                        return new EmptyFragment();
                }
            }
        };
    }
}
