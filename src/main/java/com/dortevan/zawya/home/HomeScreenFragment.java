/*
 * Shows the pillar pages in a ViewPager and keeps the page and the drawer menu in step in both
 * directions. onCreateView builds the page list from the menu and hands the filter arguments to
 * the pager adapter. A swipe calls back into HomeScreenActivity to select the entry without
 * navigating again. Drawer changes and navigation requests move the pager to the entry's page.
 * Listener and navigation-handler registration last from onViewCreated to onDestroyView.
 */
package com.dortevan.zawya.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortevan.zawya.BaseActivity;
import com.dortevan.zawya.NavigationDrawerActivity;
import com.dortevan.zawya.PillarPagerAdapter;
import com.dortevan.zawya.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeScreenFragment extends Fragment implements ViewPager.OnPageChangeListener, OnMenuChangeListener, NavigationHandler {

    public static final String TAG = HomeScreenFragment.class.getCanonicalName();
    PillarPagerAdapter mPillarPagerAdapter;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    public HashMap filterMap;

    public MenuEntry filterMenuEntry;
    /**
     * Static, so the latest built menu list is shared across instances and outlives the fragment.
     */
    public static List<MenuEntry> mMenuItems = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.content_home_screen, container, false);
        ButterKnife.bind(this, v);

        // Keeps three pages on each side of the current page alive, so they are not recreated on
        // each swipe.
        mViewPager.setOffscreenPageLimit(3);

        List<MenuEntry> menuEntries = new ArrayList<>();
        mMenuItems = MenuBuilder.build(getActivity());

        for (MenuEntry menuEntry : mMenuItems) {
            // A top-level entry qualifies if it is LatestNews, a pillar or a sub-pillar. Only one
            // level of children is scanned. Children follow their parent, so page order matches
            // menu order.
            if (menuEntry.item == PillarItem.LatestNews || menuEntry.isPillar() || menuEntry.isSubPillar()) {
                menuEntries.add(menuEntry);
            }
            if (menuEntry.getChildrenCount() > 0) {
                for (MenuEntry entry : menuEntry.getChildren()) {
                    if (entry.isPillar() || entry.isSubPillar()) {
                        menuEntries.add(entry);
                    }
                }
            }
        }

        mPillarPagerAdapter = new PillarPagerAdapter(getChildFragmentManager(), menuEntries);
        if (getArguments() != null) {
            // Filter values reach the adapter only when arguments were set, as HomeScreenActivity
            // does. Otherwise the adapter keeps its own values.
            mPillarPagerAdapter.filterMenuEntry = (MenuEntry)getArguments().getSerializable("selected_menu_entry");
            mPillarPagerAdapter.filterMap = (HashMap)getArguments().getSerializable("filter_news");
        }
        mViewPager.setAdapter(mPillarPagerAdapter);
        mViewPager.addOnPageChangeListener(this);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity instanceof NavigationDrawerActivity) {
            NavigationDrawerActivity navigationDrawerActivity = (NavigationDrawerActivity)activity;
            navigationDrawerActivity.addOnMenuChangeListener(this);
            navigationDrawerActivity.setNavigationHandler(this);
        }
        // Starts on the first page.
        mViewPager.setCurrentItem(0);
    }

    @Override
    public void onDestroyView() {
        FragmentActivity activity = getActivity();
        // Unregisters at view teardown, because onChanged and handleNavigation use the pager that
        // is about to go away.
        if (activity instanceof NavigationDrawerActivity) {
            NavigationDrawerActivity navigationDrawerActivity = (NavigationDrawerActivity)activity;
            navigationDrawerActivity.removeOnMenuChangeListener(this);
            navigationDrawerActivity.setNavigationHandler(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        final MenuEntry menuEntry = mPillarPagerAdapter.getMenuEntry(position);
        Log.d(TAG, "onPageSelected: pos: " + position + ", for: " + menuEntry.toString());
        // The cast requires the host to be HomeScreenActivity. Any other host throws
        // ClassCastException.
        HomeScreenActivity activity = (HomeScreenActivity)getActivity();
        // Writing the entry into the activity's intent means later reads of this extra, such as in
        // HomeScreenActivity.onCreate, see the page last shown.
        activity.getIntent().putExtra("selected_menu_entry", menuEntry);
        // False checks the drawer row and tells the listeners without navigating again.
        activity.selectByItem(menuEntry, false);
        // Keeps the filter screen's menu entry equal to the page on screen.
        activity.updateFilterMenuEntry(menuEntry);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onChanged(MenuEntry menuEntry) {
        final int pos = mPillarPagerAdapter.getPagePosition(menuEntry);
        final int currentItem = mViewPager.getCurrentItem();
        // Entries without a page give -1 and leave the pager where it is.
        if (pos > -1) {
            // Only jumps of fewer than 3 pages animate. From page 1, moving to page 3 scrolls
            // smoothly and moving to page 5 jumps.
            mViewPager.setCurrentItem(pos, Math.abs(currentItem - pos) < 3);
        }
    }

    @Override
    public boolean handleNavigation(BaseActivity activity, MenuEntry menuEntry) {
        final int pos = mPillarPagerAdapter.getPagePosition(menuEntry);
        // Returns false for entries with no page, telling the caller this fragment did not handle
        // them. True means the pager was moved.
        if (pos < 0) {
            return false;
        }
        onChanged(menuEntry);
        return true;
    }
}
