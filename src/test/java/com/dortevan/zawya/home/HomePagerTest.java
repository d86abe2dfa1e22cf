/*
 * Checks the home pager's story lists against the shared news server. It covers the first-page
 * rows and request URLs, row types, paging by offset, pull to refresh, the error view with the
 * server down, and the empty view for a filter that matches nothing. Pages are reached by the tag
 * FragmentPagerAdapter gives its fragments, "android:switcher:" with the pager id and the
 * position, so only pages the pager has already created can be found. The package-visible helpers
 * are also used by DrawerTest.
 */
package com.dortevan.zawya.home;

import static com.dortevan.zawya.AppTestSupport.intent;
import static com.dortevan.zawya.AppTestSupport.screenshot;
import static com.dortevan.zawya.AppTestSupport.server;
import static com.dortevan.zawya.AppTestSupport.startActivity;
import static com.dortevan.zawya.AppTestSupport.waitFor;
import static com.dortevan.zawya.AppTestSupport.withServerDown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortevan.zawya.R;
import com.dortevan.zawya.rest.models.EntryType;
import com.dortevan.zawya.utils.EndlessRecyclerViewAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

/** The home pager: each page lists its stories from the news server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomePagerTest {

    /**
     * Story request line as logged; the offset and the filter parameters follow.
     */
    private static final String PAGE = "GET /zapi/v1/story?limit=10&offset=";
    /**
     * Business pillar suffix with empty filters, used to pick this page's requests out of the
     * shared log.
     */
    private static final String BUSINESS = "&pillar=z-pillar-business&country=&provider=&fromDate=&toDate=";

    @Test
    public void pagesListTheirStoriesWithFeaturedAndAdRows() {
        // The log is shared across tests, so it is emptied before this test's requests.
        server().clearRequests();
        HomeScreenActivity home = startActivity(intent(HomeScreenActivity.class));
        RecyclerView latest = list(home, 0);
        RecyclerView business = list(home, 1);
        RecyclerView realEstate = list(home, 2);
        // Real Estate shows only three rows, so it gets less than a full page.
        waitFor("three pages", () -> count(latest) == 11 && count(business) == 11 && count(realEstate) == 3);

        List<String> requests = server().getRequests();
        // The request list is the failure message, so a miss prints what was actually asked.
        assertTrue(requests.toString(), requests.contains(PAGE + "0&country=&provider=&fromDate=&toDate="));
        assertTrue(requests.contains(PAGE + "0&pillar=z-pillar-business&country=&provider=&fromDate=&toDate="));
        assertTrue(requests.contains(PAGE + "0&pillar=z-pillar-business&subpillar=z-spillar-real-estate"
                + "&country=&provider=&fromDate=&toDate="));
        assertEquals("Regional refiner reports record quarterly output", title(latest, 0));
        // Row 0 of Latest News uses the featured view type.
        assertEquals(EntryType.FEATURED.getID(), latest.getAdapter().getItemViewType(0));
        assertEquals("Riyadh office rents stabilise as new supply slows", title(business, 1));
        assertEquals("Cairo developer launches new capital project", title(realEstate, 1));

        // The ad row follows the fourth story; the ads stand-in fills it with "Ad".
        assertEquals(EntryType.ADS.getID(), latest.getAdapter().getItemViewType(4));
        // Scrolling past row 4 lays it out, so its ad view can be read; isShown also requires it
        // to be on screen.
        latest.scrollToPosition(5);
        waitFor("the ad", () -> {
            RecyclerView.ViewHolder row = latest.findViewHolderForAdapterPosition(4);
            TextView ad = row == null ? null : (TextView) ((ViewGroup) row.itemView
                    .findViewById(R.id.ad_view_story_listing)).getChildAt(0);
            return ad != null && ad.getText().toString().startsWith("Ad") && ad.isShown();
        });
        screenshot(home, "home-latest-news");
    }

    @Test
    public void scrollingToTheEndPagesUntilAShortPageAndPullingRefreshes() {
        server();
        HomeScreenActivity home = startActivity(intent(HomeScreenActivity.class));
        RecyclerView business = list(home, 1);
        waitFor("the Business page", () -> count(business) == 11);
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(1);
        server().clearRequests();

        // The offset counts the stories only, not the ad row; the 21 Business stories end with a
        // short third page, after which scrolling asks for nothing more.
        business.scrollBy(0, 100000);
        // The second page adds ten stories: 11 rows plus 10 make 21, fetched at offset 10.
        waitFor("the second page", () -> count(business) == 21);
        business.scrollBy(0, 100000);
        // The loading row alone also makes 22 rows, so the wait is for it to go.
        waitFor("the third page", () -> count(business) == 22
                && !((EndlessRecyclerViewAdapter) business.getAdapter()).hasLoading());
        business.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
        // One more scroll after the short page, then the last of the 21 stories is checked at row
        // 21, after the ad row.
        assertEquals("Video: Solar park reaches first power", title(business, 21));

        // Pull to refresh reloads the first page in place of the three.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) business.getParent();
        // The spinner is shown by hand, and the listener is read from SwipeRefreshLayout's private
        // field by reflection and called directly, since no swipe gesture is made.
        swipe.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        // The page must drop back to one page of eleven rows and clear the spinner itself.
        waitFor("the reloaded page", () -> count(business) == 11 && !swipe.isRefreshing());
        // Exactly three Business requests in order, offsets 10, 20 and then 0; there is none at
        // offset 30, so scrolling after the short page asked for nothing.
        assertEquals(Arrays.asList(PAGE + "10" + BUSINESS, PAGE + "20" + BUSINESS, PAGE + "0" + BUSINESS),
                server().getRequests().stream().filter(r -> r.endsWith(BUSINESS)).collect(Collectors.toList()));
    }

    @Test
    public void serverDownShowsTheErrorViewAndReloadRecovers() {
        // A one-slot array, since the lambda cannot assign a local variable.
        HomeScreenActivity[] home = new HomeScreenActivity[1];
        withServerDown(() -> {
            // Built inside withServerDown, so the first request meets a refused connection.
            home[0] = startActivity(intent(HomeScreenActivity.class));
            View error = page(home[0], 0).findViewById(R.id.error_frame);
            waitFor("the error view", error::isShown);
            screenshot(home[0], "home-error");
        });
        // The server is running again here, on the same port.
        View page = page(home[0], 0);
        assertTrue(page.findViewById(R.id.button_reload).performClick());
        RecyclerView latest = page.findViewById(R.id.recycler_view);
        waitFor("the reloaded stories", () -> count(latest) == 11);
        // A successful reload hides the error frame again.
        assertFalse(page.findViewById(R.id.error_frame).isShown());
    }

    @Test
    public void aFilterMatchingNothingShowsTheEmptyMessage() {
        HashMap<String, String> filter = new HashMap<>();
        // The filter reaches the screen as the "filter_news" intent extra.
        filter.put("modified_country_key", "ZZ");
        server().clearRequests();
        HomeScreenActivity home = startActivity(intent(HomeScreenActivity.class).putExtra("filter_news", filter));
        View empty = page(home, 0).findViewById(R.id.empty_view);
        waitFor("the empty view", empty::isShown);
        // The whole line must match: with a country filter, the request carries country=ZZ and no
        // other filter parameters.
        assertTrue(server().getRequests().contains(PAGE + "0&country=ZZ"));
        assertEquals("No stories to show", ((TextView) empty.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Check back later for new stories.",
                ((TextView) empty.findViewById(R.id.tvCheckBack)).getText().toString());
        screenshot(home, "home-empty");
    }

    static View page(HomeScreenActivity home, int page) {
        // The pager fragment is found by its tag, and the page fragments by theirs in its child
        // fragment manager; a page not yet created gives a null fragment and a
        // NullPointerException.
        Fragment pager = home.getSupportFragmentManager().findFragmentByTag(HomeScreenFragment.TAG);
        ViewPager viewPager = pager.getView().findViewById(R.id.view_pager);
        return pager.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + page).getView();
    }

    static RecyclerView list(HomeScreenActivity home, int page) {
        return page(home, page).findViewById(R.id.recycler_view);
    }

    static int count(RecyclerView list) {
        // Zero while no adapter is set, so waitFor conditions can be polled before the data
        // arrives.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    static String title(RecyclerView list, int position) {
        // Throws while the row is not laid out, so callers wait for it or scroll to it first.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.title))
                .getText().toString();
    }
}
