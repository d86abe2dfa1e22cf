package com.dortevan.zawya.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.dortevan.zawya.NavigationDrawerActivity;
import com.dortevan.zawya.R;
import com.dortevan.zawya.TabFragment;
import com.dortevan.zawya.companies.CompaniesTabFragment;
import com.dortevan.zawya.market_data.MarketDataTabFragment;
import com.dortevan.zawya.settings.SettingsActivity;
import com.dortevan.zawya.support.Analytics;

/**
 * Navigation for the entries the pillar pager declines: Companies and Market Data replace the
 * pager with their tab screens, Settings opens its own screen, and a pillar brings the pager back.
 */
public class MenuHandler {

    public boolean handleNavigation(final NavigationDrawerActivity activity, final MenuEntry menuEntry) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // These three entries are handled whatever is on screen.
        switch (menuEntry.item) {
            case Companies:
                showTabs(fragmentManager, new CompaniesTabFragment(), menuEntry);
                return true;
            case MarketData:
                showTabs(fragmentManager, new MarketDataTabFragment(), menuEntry);
                return true;
            case Settings:
                Analytics.track(activity, "Settings_Opened", null);
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                // The home screen stays as it was, so the Settings row is not checked.
                return false;
            default:
                break;
        }

        // A tab screen is showing, so the pager comes back with the activity's extras as its
        // arguments.
        if (fragmentManager.findFragmentById(R.id.fragment_manager_container) instanceof TabFragment) {
            // Synchronous, so the new pager has registered for menu changes before the activity
            // announces this entry, and it moves to the entry's page.
            HomeScreenFragment fragment = new HomeScreenFragment();
            fragment.setArguments(activity.getIntent().getExtras());
            fragmentManager.beginTransaction()
                    .replace(R.id.fragment_manager_container, fragment, HomeScreenFragment.TAG)
                    .commitNow();
            return true;
        }

        // The pager is not on screen yet (the home screen is being created): select the entry
        // again once the pager fragment is resumed and handles navigation itself.
        fragmentManager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentResumed(FragmentManager fm, Fragment f) {
                if (f instanceof HomeScreenFragment) {
                    // Unregistered first, so the entry is selected again only once.
                    fm.unregisterFragmentLifecycleCallbacks(this);
                    activity.selectByItem(menuEntry, true);
                }
            }
        }, false);
        // Nothing is shown yet; the entry is selected again later.
        return false;
    }

    private void showTabs(FragmentManager fragmentManager, TabFragment fragment, MenuEntry menuEntry) {
        Bundle args = new Bundle();
        // The entry is handed over serialized, parent and group included.
        args.putSerializable("arg_menu_entry", menuEntry);
        fragment.setArguments(args);
        fragmentManager.beginTransaction()
                .replace(R.id.fragment_manager_container, fragment, TabFragment.TAG)
                .commit();
    }
}
