/*
 * Home screen that hosts one HomeScreenFragment, a bottom navigation bar, and filter and search
 * actions on top of the navigation drawer base activity. The filter map and the selected menu
 * entry arrive as intent extras. They are passed to the fragment as arguments and sent on again
 * when the filter screen opens. Bottom tab taps and drawer menu changes both run through
 * selectByItem and onChanged. These keep the checked tab and the filter action's visibility in
 * step with the current menu entry.
 */
package com.dortevan.zawya.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.MenuItemCompat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ExpandableListView;

import butterknife.BindView;

import com.dortevan.zawya.NavigationDrawerActivity;
import com.dortevan.zawya.R;
import com.dortevan.zawya.search.SearchActivity;
import com.dortevan.zawya.widgets.BottomNavigationViewExt;
import com.dortevan.zawya.widgets.ExpandableListViewExt;

import java.util.HashMap;

public class HomeScreenActivity extends NavigationDrawerActivity implements OnMenuChangeListener {

    public static final String TAG = HomeScreenActivity.class.getSimpleName();
    /**
     * Raw map of filter values from the "filter_news" extra. It is null when the activity was
     * started without that extra.
     */
    private HashMap filterMap;
    /**
     * Menu entry handed to the filter screen. It starts from the intent extra and is replaced by
     * updateFilterMenuEntry when the fragment changes page.
     */
    private MenuEntry filterMenuEntry;

    @BindView(R.id.bottom_navigation)
    BottomNavigationViewExt bottomNavigationView;

    private MenuItem filterItem;

    private ExpandableListView.OnGroupExpandListener mOnExpandListener = new ExpandableListView.OnGroupExpandListener() {
        @Override
        public void onGroupExpand(int groupPosition) {
            // Expanding a drawer group passes its position to onExpandCollapse.
            onExpandCollapse(groupPosition);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bottomNavigationView.setOnNavigationItemSelectedListener(onNavigationItemSelectedListener);
        Intent intent = getIntent();
        // These are unchecked casts: an extra of another type throws ClassCastException, and a
        // missing extra gives null.
        filterMap = (HashMap)intent.getSerializableExtra("filter_news");
        filterMenuEntry = (MenuEntry)intent.getSerializableExtra("selected_menu_entry");

        HomeScreenFragment fragment = new HomeScreenFragment();
        Bundle args = new Bundle();
        args.putSerializable("selected_menu_entry", filterMenuEntry);
        args.putSerializable("filter_news", filterMap);

        fragment.setArguments(args);
        // Registered here and removed in onDestroy, so drawer menu changes update the bottom bar
        // for the activity's lifetime.
        addOnMenuChangeListener(this);

        // On recreation the fragment manager restores the earlier fragment, so adding here again
        // would stack a second one.
        if (savedInstanceState == null) {
            mFragmentManager.beginTransaction().add(R.id.fragment_manager_container, fragment, HomeScreenFragment.TAG).commit();
        }

        PillarItem selectedMenu = (PillarItem)intent.getSerializableExtra("arg_menu_item");
        if (selectedMenu != null) {
            // A menu item extra both selects its entry and navigates to it, the same way
            // onNewIntent handles later intents.
            selectByItem(mMenuAdapter.getMenuEntryForMenuItem(selectedMenu), true);
        }
    }

    @Override
    protected MenuAdapter getMenuAdapter(ExpandableListViewExt listView) {
        MenuAdapter menuAdapter = new MenuAdapter(this);
        menuAdapter.setOnExpandListener(mOnExpandListener);
        menuAdapter.setData(MenuBuilder.build(HomeScreenActivity.this));
        return menuAdapter;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_home_screen;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // filterItem stays null until the options menu is built, which is why
        // setBottomNavigationMenuItem checks it.
        filterItem = menu.findItem(R.id.action_filter_news);

        // The full icon shows when the map has a non-empty country value, or any provider,
        // from-date or to-date value. Otherwise the empty icon shows.
        if (filterMap != null && ((filterMap.get("modified_country_key") != null &&
                !filterMap.get("modified_country_key").equals(""))
                || filterMap.get("modified_provider_key") != null || filterMap.get("selected_from_date") != null
                || filterMap.get("selected_to_date") != null)) {
            filterItem.setIcon(R.drawable.filter);
        } else {
            filterItem.setIcon(R.drawable.filter_empty);
        }

        final MenuItem item = menu.findItem(R.id.action_search);
        // Both callbacks return false, so the search action view neither expands nor collapses.
        MenuItemCompat.setOnActionExpandListener(item, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                return false;
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return false;
            }
        });

        return true;
    }

    public void startSearch(MenuItem menuItem) {
        Intent intent = new Intent(this, SearchActivity.class);
        Bundle bundle = new Bundle();
        // Sends the title of the checked bottom tab as the search location.
        bundle.putString("arg_search_location", bottomNavigationView.getMenu().getItem(bottomNavigationView.getSelectedItemPosition()).getTitle().toString());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown, matching the addOnMenuChangeListener call in
        // onCreate.
        removeOnMenuChangeListener(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the menu item extra is read here. Filter extras in a new intent do not change
        // filterMap.
        PillarItem selectedMenu = (PillarItem)intent.getSerializableExtra("arg_menu_item");
        if (selectedMenu != null) {
            selectByItem(mMenuAdapter.getMenuEntryForMenuItem(selectedMenu), true);
        }
    }

    @Override
    public void onChanged(MenuEntry menuEntry) {
        setBottomNavigationMenuItem(menuEntry);
    }

    /**
     * Reselecting the checked tab does nothing. Stories opens LatestNews, Companies and Markets
     * open Companies and MarketData, and the filter action shows only for Stories.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener onNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            if (item.isChecked()) {
                return true;
            }

            PillarItem pillarItem = PillarItem.LatestNews;

            // Visibility is reset to shown first, then hidden for the Companies and Markets tabs.
            // Any other tab id falls back to LatestNews.
            filterItem.setVisible(true);
            if (item.getItemId() == R.id.action_companies) {
                pillarItem = PillarItem.Companies;
                filterItem.setVisible(false);
            } else if (item.getItemId() == R.id.action_markets) {
                pillarItem = PillarItem.MarketData;
                filterItem.setVisible(false);
            }

            Log.d(TAG, "onNavigationItemSelected: " + item.getTitle());
            // The value from selectByItem decides whether the bar displays the tapped tab as
            // selected.
            return selectByItem(mMenuAdapter.getMenuEntryForMenuItem(pillarItem), true);
        }
    };

    public void setBottomNavigationMenuItem(MenuEntry menuEntry) {
        // A sub-pillar maps to its parent's tab. For example, an entry under Markets checks the
        // Stories tab.
        final MenuEntry topMenuEntry = menuEntry.item.isSubPillar ? menuEntry.getParent() : menuEntry;
        int id = 0;

        switch (topMenuEntry.item) {
            case Companies:
                id = R.id.action_companies;
                if (filterItem != null)
                    filterItem.setVisible(false);
                break;
            case LatestNews:
            case Business:
            case Economy:
            case Markets:
            case Legal:
                if (filterItem != null)
                    filterItem.setVisible(true);
                id = R.id.action_stories;
                break;
            case MarketData:
                id = R.id.action_markets;
                if (filterItem != null)
                    filterItem.setVisible(false);
                break;
        }

        // Entries that match no case leave id at 0 and change neither the tab nor the filter
        // action.
        if (id != 0) {
            bottomNavigationView.setItemSelected(id);
        }
    }

    public void updateFilterMenuEntry(MenuEntry menuEntry) {
        filterMenuEntry = menuEntry;
    }

    public void openFilter(MenuItem menuItem) {
        Intent intent = new Intent(this, NewsFilterActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("filter_news", filterMap);
        bundle.putSerializable("selected_menu_entry", filterMenuEntry);
        intent.putExtras(bundle);
        // NO_HISTORY keeps the filter screen off the back stack once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(intent);
    }
}
