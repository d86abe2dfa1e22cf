/*
 * Runs an abstract activity whose left drawer holds an expandable menu list, with the adapter
 * supplied by the subclass through getMenuAdapter. onCreate wires the drawer toggle and the group
 * and child click listeners. A click on a row that is not already checked closes the drawer and,
 * 300 ms later, passes the entry to handleNavigation, which tries the optional NavigationHandler
 * before the MenuHandler. When navigation is handled, the row stays checked and the toolbar and
 * status bar take the entry's group color; every registered OnMenuChangeListener is told of the
 * entry either way. selectByItem takes a similar path from code, expanding a sub-pillar's group
 * first.
 */
package com.dortevan.zawya;

import android.animation.Animator;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;

import com.dortevan.zawya.home.MenuEntry;
import com.dortevan.zawya.home.MenuHandler;
import com.dortevan.zawya.home.NavigationHandler;
import com.dortevan.zawya.home.OnMenuChangeListener;
import com.dortevan.zawya.home.PillarItem;
import com.dortevan.zawya.utils.AnimationUtils;
import com.dortevan.zawya.utils.Utility;
import com.dortevan.zawya.widgets.Expandable;
import com.dortevan.zawya.widgets.ExpandableListAdapterExt;
import com.dortevan.zawya.widgets.ExpandableListViewExt;

import java.util.LinkedList;
import java.util.List;

public abstract class NavigationDrawerActivity extends BaseActivity implements MenuChangeObservable {

    private static final String TAG = NavigationDrawerActivity.class.getSimpleName();
    @BindView(R.id.drawer_layout)
    protected DrawerLayout drawer;
    /**
     * Tied to the drawer and toolbar, and also consulted in onOptionsItemSelected for the home
     * button.
     */
    protected ActionBarDrawerToggle mDrawerToggle;
    protected ExpandableListAdapterExt<MenuEntry> mMenuAdapter;
    @BindView(R.id.nav_view)
    protected ExpandableListViewExt<MenuEntry> mNavigationView;
    /**
     * Optional. When it is null or declines an entry, MenuHandler handles the navigation instead.
     */
    private NavigationHandler navigationHandler;
    /**
     * Created in the constructor, so listeners can register before onCreate; they are notified in
     * registration order.
     */
    private List<OnMenuChangeListener> menuChangeListeners;
    private MenuHandler mMenuHandler;

    public NavigationDrawerActivity() {
        menuChangeListeners = new LinkedList<>();
        mMenuHandler = new MenuHandler();
    }

    public void setNavigationHandler(NavigationHandler navigationHandler) {
        this.navigationHandler = navigationHandler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The bound drawer, navigation list and toolbar are used right after this call, so they
        // must already be set when super.onCreate returns.
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        mDrawerToggle = new ActionBarDrawerToggle(
                this,
                drawer,
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close
        ) {};
        drawer.addDrawerListener(mDrawerToggle);
        // Matches the toggle icon to the drawer's current open or closed state.
        mDrawerToggle.syncState();

        mMenuAdapter = getMenuAdapter(mNavigationView);
        mNavigationView.setAdapter(mMenuAdapter);
        mNavigationView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        final int groupPosition, long id) {
                // Converts the group index to its row in the flat list, which also counts the
                // children of expanded groups; the checked position uses the same numbering. For
                // example, if group 0 is expanded with 2 children, group 1 is flat row 3.
                final int index = mNavigationView.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(groupPosition));

                // Tapping the row that is already checked only closes the drawer, so the same
                // entry is not navigated to again.
                if (mNavigationView.getCheckedItemPosition() == index) {
                    closeDrawer();
                    return true;
                } else {
                    closeDrawer();
                    // The entry is handled 300 ms after the drawer starts closing, on the UI
                    // thread. onItemSelected returns true when navigation was not handled, so
                    // negating it checks the row only when it was.
                    drawer.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MenuEntry entry = mMenuAdapter.getGroup(groupPosition);
                            boolean result = onItemSelected(entry);
                            mNavigationView.setItemChecked(index, !result);
                        }
                    }, 300);
                    // Returning true consumes the click, so the list never expands or collapses
                    // the group on its own; onExpandCollapse does that explicitly.
                    return true;
                }
            }
        });
        mNavigationView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view,
                                        final int groupPosition, final int childPosition, long id) {
                // A child's flat row comes after its group row and any earlier expanded children;
                // for example, child 1 of expanded group 0 is flat row 2.
                final int index = mNavigationView.getFlatListPosition(ExpandableListView
                             .getPackedPositionForChild(groupPosition, childPosition));

                if (mNavigationView.getCheckedItemPosition() == index) {
                    closeDrawer();
                    return true;
                } else {
                    closeDrawer();
                    // Same delayed handling as for groups, using the clicked child entry.
                    drawer.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MenuEntry entry = mMenuAdapter.getChild(groupPosition, childPosition);
                            boolean result = onItemSelected(entry);
                            mNavigationView.setItemChecked(index, !result);
                        }
                    }, 300);
                    return true;
                }
            }
        });

        // Clears the animating flag that selectByItem sets on a group's children before expanding
        // it. Groups with no child list are skipped.
        mNavigationView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPos) {
                Log.d(TAG, "onGroupCollapse, index: " + groupPos);
                MenuEntry menuEntry = mMenuAdapter.getGroup(groupPos);
                List<MenuEntry> children = menuEntry.getChildren();
                if (children != null) {
                    for (Expandable child : children) {
                        child.setAnimating(false);
                    }
                }
            }
        });

        String versionName = "";

        if (!TextUtils.isEmpty(versionName)) {
            TextView tv = new TextView(this);
            tv.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));
            tv.setText(versionName);
            mNavigationView.addFooterView(tv);
        }

    }

    /**
     * The drawer field is set to null when the bindings are cleared, hence the check.
     */
    public void closeDrawer() {
        if (drawer != null) {
            drawer.closeDrawer(GravityCompat.START);
        }
    }

    /**
     * Called once in onCreate. The returned adapter backs the menu, and its getData list is what
     * selectByItem searches.
     */
    protected abstract ExpandableListAdapterExt<MenuEntry> getMenuAdapter(ExpandableListViewExt navigationView);

    @Override
    public void onBackPressed() {
        // Looks the drawer up again by id rather than using the bound field. While the drawer is
        // open, Back only closes it.
        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The superclass gets the item first. Only if it declines does the drawer toggle get a
        // chance, and the toggle handles the home button by opening or closing the drawer.
        boolean consumed = super.onOptionsItemSelected(item);
        if (!consumed) {
            consumed = mDrawerToggle.onOptionsItemSelected(item);
        }
        return consumed;
    }

    /**
     * Toggles a group. Expansion is animated; collapse uses the list's plain call.
     */
    public void onExpandCollapse(int groupPosition) {
        if (mNavigationView.isGroupExpanded(groupPosition)) {
            mNavigationView.collapseGroup(groupPosition);
        } else {
            mNavigationView.expandGroup(groupPosition, true);
        }
    }

    /**
     * Returns the inverse of whether navigation was handled, and the click listeners negate it
     * again when checking the row. Listeners are notified in both cases, but the toolbar is
     * restyled only on success.
     */
    private boolean onItemSelected(MenuEntry entry) {
        boolean consumed = handleNavigation(entry);
        if (consumed) {
            onUpdateToolbar(entry, entry.getGroupColor());
        }
        notifyOnMenuChangeListeners(entry);
        return !consumed;
    }

    /**
     * Selects the row for menuEntry, expanding its parent group first if it is a sub-pillar. With
     * navigate false it only checks the row and restyles, without navigating. Returns true only
     * when the selection changed.
     */
    public boolean selectByItem(MenuEntry menuEntry, boolean navigate) {
        List<MenuEntry> menuEntries = mMenuAdapter.getData();

        // A sub-pillar is looked up inside its parent's child list. If the parent is not a group,
        // or the entry is not among its children, control falls through to the group search below.
        if (menuEntry.isSubPillar()) {
            MenuEntry topMenuEntry = menuEntry.getParent();
            int groupIndex = menuEntries.indexOf(topMenuEntry);
            if (groupIndex > -1) {
                MenuEntry groupMenuEntry = menuEntries.get(groupIndex);
                // Children are flagged as animating before expansion, and the collapse listener
                // clears the flag. The group must be expanded before its child has a flat list
                // row, which is why this comes first.
                if (!mNavigationView.isGroupExpanded(groupIndex)) {
                    if (groupMenuEntry.getChildren() != null) {
                        for (Expandable child : groupMenuEntry.getChildren()) {
                            child.setAnimating(true);
                        }
                    }
                    mNavigationView.expandGroup(groupIndex);
                }
                if (groupMenuEntry.getChildrenCount() > 0) {
                    int itemIndex = groupMenuEntry.getChildren().indexOf(menuEntry);
                    if (itemIndex > -1) {
                        long packedPos = ExpandableListView.getPackedPositionForChild(groupIndex, itemIndex);
                        int flatPos = mNavigationView.getFlatListPosition(packedPos);
                        // Nothing changes when the row is already checked. A declined navigation
                        // also leaves the checked row as it was.
                        if (mNavigationView.getCheckedItemPosition() != flatPos) {
                            boolean consume = true;
                            if (navigate) {
                                consume = handleNavigation(menuEntry);
                            }
                            if (consume) {
                                mNavigationView.setItemChecked(flatPos, true);
                                onUpdateToolbar(menuEntry, menuEntry.getGroupColor());
                                notifyOnMenuChangeListeners(menuEntry);
                                return true;
                            }
                        }

                        // Reached when the row was already checked or navigation was declined,
                        // without trying the group search.
                        return false;
                    }
                }
            }
        }

        // Groups are matched with equals, so the first equal entry wins.
        for (int index = 0; index < menuEntries.size(); index++) {
            MenuEntry entry = menuEntries.get(index);
            if (entry.equals(menuEntry)) {
                long packedPosition = ExpandableListView.getPackedPositionForGroup(index);
                int flatPosition = mNavigationView.getFlatListPosition((packedPosition));

                if (mNavigationView.getCheckedItemPosition() != flatPosition) {
                    boolean consume = true;
                    if (navigate) {
                        consume = handleNavigation(menuEntry);
                    }
                    if (consume) {
                        mNavigationView.setItemChecked(flatPosition, true);
                        onUpdateToolbar(menuEntry, menuEntry.getGroupColor());
                        notifyOnMenuChangeListeners(menuEntry);
                        return true;
                    }
                }

                return false;
            }
        }

        return false;
    }

    /**
     * On API 21 and later the status bar gets a darker version of the color; setStatusBarColor
     * does not exist before that.
     */
    public void onUpdateToolbar(MenuEntry menuEntry, final int color) {
        String appName = getString(R.string.app_name);
        // The background is read before any recoloring and must be a ColorDrawable for this cast.
        // A null background skips the recoloring below.
        ColorDrawable cd = (ColorDrawable) toolbar.getBackground();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Utility.getDarkerColor(color, 0.9f));
        }
        // Latest news shows an empty nav title. Companies and Market Data show only the nav title,
        // and every other item shows the app name along with it.
        String navTitle = menuEntry.title;
        if (menuEntry.item == PillarItem.LatestNews) {
            navTitle = "";
        }
        if (menuEntry.item == PillarItem.Companies || menuEntry.item == PillarItem.MarketData) {
            toolbar.setText(navTitle);
        } else {
            toolbar.setText(appName, navTitle);
        }

        // Only a change of color restyles. The toolbar is recolored at once; if it is attached to
        // a window, a reveal animation runs, after which the toolbar's parent gets the same color.
        // A detached toolbar's parent keeps its old color.
        if (cd != null && cd.getColor() != color) {
            toolbar.setBackgroundColor(color);
            if (toolbar.isAttachedToWindow()) {
                AnimationUtils.animateToolbarReveal(toolbar, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {}

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        ((ViewGroup) toolbar.getParent()).setBackgroundColor(color);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {}

                    @Override
                    public void onAnimationRepeat(Animator animation) {}
                });
            }
        }
    }

    @Override
    public void addOnMenuChangeListener(OnMenuChangeListener onMenuChangeListener) {
        menuChangeListeners.add(onMenuChangeListener);
    }

    @Override
    public void removeOnMenuChangeListener(OnMenuChangeListener onMenuChangeListener) {
        menuChangeListeners.remove(onMenuChangeListener);
    }

    @Override
    public void notifyOnMenuChangeListeners(MenuEntry menuEntry) {
        // Calls onChanged in registration order. A listener that adds or removes listeners inside
        // onChanged changes the list mid-iteration and causes a ConcurrentModificationException.
        for (OnMenuChangeListener menuChangeListener : menuChangeListeners) {
            menuChangeListener.onChanged(menuEntry);
        }
    }

    /**
     * The custom handler gets the first chance. MenuHandler is used when the custom handler is
     * null or returns false, and its answer is final.
     */
    private boolean handleNavigation(MenuEntry entry) {
        if (navigationHandler != null && navigationHandler.handleNavigation(this, entry)) {
            return true;
        }
        return mMenuHandler.handleNavigation(this, entry);
    }
}
