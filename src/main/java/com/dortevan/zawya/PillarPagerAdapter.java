/*
 * Supplies one PageFragment per menu entry to a view pager, with tab titles and colors taken from
 * the same list. Each new fragment gets the current filterMap and an explicit null selected entry,
 * so it filters by its own pillar.
 */
package com.dortevan.zawya;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dortevan.zawya.home.MenuEntry;
import com.dortevan.zawya.home.PillarItem;

import java.util.HashMap;
import java.util.List;

public class PillarPagerAdapter extends FragmentPagerAdapter {
    private final List<MenuEntry> mPages;

    /**
     * Read when getItem builds a fragment. Fragments the manager has already created keep the map
     * they were given.
     */
    public HashMap filterMap;

    public MenuEntry filterMenuEntry;

    public PillarPagerAdapter(FragmentManager fm, List<MenuEntry> pages) {
        super(fm);
        mPages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = PageFragment.getInstance(mPages.get(position));
        Bundle bundle = new Bundle();
        bundle.putSerializable("filter_news", filterMap);
        bundle.putSerializable("selected_menu_entry", null);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return mPages.size();
    }

    @Override
    public String getPageTitle(int position) {
        // Latest news gets an empty tab title.
        return mPages.get(position).item == PillarItem.LatestNews ? "" : mPages.get(position).title;
    }

    public int getPageColor(int position) {
        return mPages.get(position).getGroupColor();
    }

    public int getPagePosition(MenuEntry entry) {
        // Returns -1 when no page equals the entry.
        return mPages.indexOf(entry);
    }

    public MenuEntry getMenuEntry(int position) {
        return mPages.get(position);
    }
}
