/*
 * Pager adapter base whose page count and titles come from a string-array resource; subclasses
 * create the fragment for each position. Pages are held by the host fragment's child fragment
 * manager. getTabView builds a tab label from companies_custom_tab, and TabFragment places it in
 * each tab.
 */
package com.dortevan.zawya;

import android.content.Context;
import android.support.annotation.ArrayRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public abstract class TabViewFragmentPagerAdapter extends FragmentPagerAdapter {

    protected final Context context;
    protected String[] pages;
    protected String[] pageTypes;

    public TabViewFragmentPagerAdapter(Fragment fragment, @ArrayRes int pages) {
        super(fragment.getChildFragmentManager());

        // The length of this array is getCount, so every position passed to getPageTitle or
        // getTabView must be below it.
        this.pages = fragment.getResources().getStringArray(pages);
        this.context = fragment.getContext();
    }

    /**
     * Only this constructor sets pageTypes; with the other one it stays null.
     */
    public TabViewFragmentPagerAdapter(Fragment fragment, @ArrayRes int pages, @ArrayRes int pageTypes) {
        super(fragment.getChildFragmentManager());

        this.pages = fragment.getResources().getStringArray(pages);
        this.pageTypes = fragment.getResources().getStringArray(pageTypes);
        this.context = fragment.getContext();
    }

    @Override
    public abstract Fragment getItem(int position);

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages[position];
    }

    protected View getTabView(int position) {
        // With a null parent, the root's layout parameters from XML are not applied; the tab sizes
        // the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.companies_custom_tab, null);
        TextView tv = ButterKnife.findById(view, R.id.tab);
        tv.setText(pages[position]);
        return view;
    }
}
