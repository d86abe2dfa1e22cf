/*
 * Exercises the home screen's drawer and bottom bar with the shared news server answering. Both
 * tests first wait for the Latest News page through HomePagerTest's package helpers. They then act
 * through the drawer's ExpandableListView by flat position, or through bottom bar item views,
 * idling the main looper so that posted work runs. The checks read the fragment in the container,
 * the pager's page title, the toolbar's title and color, the bottom bar's selection and the
 * drawer's checked entry. open() sets the home and nav fields, and the helpers read them.
 */
package com.dortevan.zawya.home;

import static com.dortevan.zawya.AppTestSupport.intent;
import static com.dortevan.zawya.AppTestSupport.screenshot;
import static com.dortevan.zawya.AppTestSupport.server;
import static com.dortevan.zawya.AppTestSupport.startActivity;
import static com.dortevan.zawya.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.dortevan.zawya.R;
import com.dortevan.zawya.companies.CompaniesTabFragment;
import com.dortevan.zawya.market_data.MarketDataTabFragment;
import com.dortevan.zawya.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/** The drawer and the bottom bar: pillars move the pager and restyle the toolbar, the rest open screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawerTest {

    private HomeScreenActivity home;
    private ExpandableListView nav;

    @Test
    public void drawerExpandsGroupsMovesThePagerAndOpensScreens() {
        open();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        // Group 2 is expanded by its expand view; its first child then takes flat position 3.
        row(2).findViewById(R.id.expand).performClick(); // Economy
        assertTrue(nav.isGroupExpanded(2));
        assertEquals("GCC", ((TextView) row(3).findViewById(R.id.title)).getText().toString());
        screenshot(home, "home-drawer");

        // choose idles for a full second, which covers the 300 ms delay before the choice is
        // handled.
        choose(3); // the GCC sub-pillar
        // Robolectric draws only when asked: the screenshot's draw lets the drawer settle shut.
        screenshot(home, "home-gcc");
        waitFor("the drawer to shut", () -> !drawer.isDrawerOpen(GravityCompat.START));
        assertPage("GCC", "NEWS AND MARKETS | GCC", R.color.group_economy);
        choose(1); // the Business pillar
        assertPage("Business", "NEWS AND MARKETS | Business", R.color.group_business);

        // The last three flat positions are counted from the end, so they stay right whether or
        // not a group is expanded.
        choose(nav.getCount() - 3);
        assertScreen(CompaniesTabFragment.class, "Companies", R.id.action_companies);
        choose(nav.getCount() - 2);
        assertScreen(MarketDataTabFragment.class, "Market Data", R.id.action_markets);
        choose(nav.getCount() - 1);
        // Settings starts an activity instead of swapping the fragment in the container.
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bottomBarTabsOpenTheirScreensAndTheDrawerFollows() {
        open();
        tab(R.id.action_markets);
        assertScreen(MarketDataTabFragment.class, "Market Data", R.id.action_markets);
        // The bottom bar also moves the drawer's checked entry to the matching pillar item.
        assertEquals(PillarItem.MarketData, checkedEntry());
        tab(R.id.action_companies);
        assertScreen(CompaniesTabFragment.class, "Companies", R.id.action_companies);
        assertEquals(PillarItem.Companies, checkedEntry());
        screenshot(home, "home-companies-tab");
        tab(R.id.action_stories);
        // The stories tab returns to the pager on Latest News, whose page title is empty and whose
        // toolbar shows no suffix.
        assertPage("", "NEWS AND MARKETS", R.color.group_latest_news);
        assertEquals(PillarItem.LatestNews, checkedEntry());
    }

    private void open() {
        server();
        home = startActivity(intent(HomeScreenActivity.class));
        nav = home.findViewById(R.id.nav_view);
        // Eleven rows stand for a full first page of ten stories plus the ad row.
        waitFor("the Latest News stories", () -> HomePagerTest.count(HomePagerTest.list(home, 0)) == 11);
    }

    private View row(int flatPosition) {
        // Idling first lets pending layout run, for example after a group expands.
        shadowOf(Looper.getMainLooper()).idle();
        // A list view holds children only for visible rows, so the flat position is made relative:
        // with the first visible row at 1, flat position 3 is child 2.
        return nav.getChildAt(flatPosition - nav.getFirstVisiblePosition());
    }

    /** Taps a drawer row; the drawer closes and the choice is handled 300 ms later. */
    private void choose(int flatPosition) {
        // Gives the row view, its position and its id, as a tap on that row would.
        nav.performItemClick(row(flatPosition), flatPosition, nav.getItemIdAtPosition(flatPosition));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void tab(int id) {
        BottomNavigationView bar = home.findViewById(R.id.bottom_navigation);
        // performClick returns true only when the item view has a click listener.
        assertTrue(bar.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private PillarItem checkedEntry() {
        // The checked flat position is mapped back to the MenuEntry the adapter holds there.
        return ((MenuEntry) nav.getItemAtPosition(nav.getCheckedItemPosition())).item;
    }

    private void assertPage(String pageTitle, String toolbarTitle, int color) {
        Fragment container = home.getSupportFragmentManager().findFragmentById(R.id.fragment_manager_container);
        assertTrue(container instanceof HomeScreenFragment);
        ViewPager pager = container.getView().findViewById(R.id.view_pager);
        assertEquals(pageTitle, pager.getAdapter().getPageTitle(pager.getCurrentItem()));
        assertToolbar(toolbarTitle, color);
        // Pillar pages keep the stories item selected in the bottom bar.
        assertEquals(R.id.action_stories, ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).getSelectedItemId());
    }

    private void assertScreen(Class<? extends Fragment> type, String toolbarTitle, int tabId) {
        assertEquals(type, home.getSupportFragmentManager().findFragmentById(R.id.fragment_manager_container).getClass());
        // The expected toolbar color follows the fragment type: the companies color for
        // CompaniesTabFragment, otherwise the market data color.
        assertToolbar(toolbarTitle, type == CompaniesTabFragment.class ? R.color.group_companies : R.color.group_market_data);
        assertEquals(tabId, ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).getSelectedItemId());
    }

    private void assertToolbar(String title, int color) {
        View toolbar = home.findViewById(R.id.toolbar);
        assertEquals(title, ((TextView) toolbar.findViewById(R.id.title)).getText().toString());
        // The toolbar background must be a ColorDrawable, or the cast throws.
        assertEquals(ContextCompat.getColor(home, color), ((ColorDrawable) toolbar.getBackground()).getColor());
    }
}
