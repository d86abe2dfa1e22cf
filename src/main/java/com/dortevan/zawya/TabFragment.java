/*
 * Base for screens that show a tab strip above a ViewPager. The subclass supplies a
 * TabViewFragmentPagerAdapter. onCreateView inflates a shared layout, binds both views, reads the
 * menu entry argument, links tabs and pager in both directions, and swaps each tab's view for the
 * adapter's text view, with the selected tab in bold. Order matters: the custom views can only be
 * set after setupWithViewPager has created the tabs.
 */
package com.dortevan.zawya;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortevan.zawya.home.MenuEntry;

public abstract class TabFragment extends Fragment {

    public static final String TAG = TabFragment.class.getCanonicalName();

    @BindView(R.id.viewpager) ViewPager viewPager;
    @BindView(R.id.tabs) TabLayout tabLayout;

    protected abstract TabViewFragmentPagerAdapter getAdapter();

    private MenuEntry menuEntry = null;

    protected void readArguments(Bundle args) {
        // The key is the same one onSaveInstanceState writes.
        menuEntry = (MenuEntry)args.getSerializable("arg_menu_entry");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.content_companies_screen, container, false);

        ButterKnife.bind(this, view);
        // This runs before getAdapter, so a subclass that overrides readArguments can prepare
        // state its adapter needs.
        readArguments(getArguments());

        viewPager.setAdapter(getAdapter());

        // With autoRefresh false, the tabs are built once now and are not rebuilt when the adapter
        // changes, which would drop the custom views set below.
        tabLayout.setupWithViewPager(viewPager, false);

        // Clearing removes the listener setupWithViewPager added, so the listener added next is
        // the only one that moves the tab strip on swipes.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // super is not called here; the page is switched directly, and the tab's text is
                // made bold.
                viewPager.setCurrentItem(tab.getPosition());
                ((TextView) tab.getCustomView()).setTypeface(Typeface.DEFAULT_BOLD);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((TextView)tab.getCustomView()).setTypeface(Typeface.DEFAULT);
                super.onTabUnselected(tab);
            }
        };

        tabLayout.setOnTabSelectedListener(onTabSelectedListener);

        // Every cast to TextView requires the root of companies_custom_tab to be a TextView. The
        // tab selected after setup starts bold, because the listener only reacts to later changes.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(((TabViewFragmentPagerAdapter)viewPager.getAdapter()).getTabView(i));
            ((TextView)tab.getCustomView()).setTypeface(tab.isSelected() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("arg_menu_entry", menuEntry);
        super.onSaveInstanceState(outState);
    }

}
