/*
 * Exercises the Markets section of the home screen under Robolectric. The markets action shows a
 * TabLayout whose pages are fragments nested inside the home screen's fragments, and each page
 * fetches its rows from the stub server. The list helper searches those child fragment managers
 * until a page's view holds the requested RecyclerView, and names reads the tvName text of each
 * laid-out row. After the three tabs, a tap on the first MENA index starts
 * MarketIndexDetailActivity, whose company list and request are checked. A recreate then checks
 * that the detail fragment is not duplicated.
 */
package com.dortevan.zawya.market_data;

import static com.dortevan.zawya.AppTestSupport.intent;
import static com.dortevan.zawya.AppTestSupport.screenshot;
import static com.dortevan.zawya.AppTestSupport.server;
import static com.dortevan.zawya.AppTestSupport.startActivity;
import static com.dortevan.zawya.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortevan.zawya.R;
import com.dortevan.zawya.home.HomeScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The Markets tab: MENA and international indices, currencies and commodities with the server's
 * names; an index opens its detail with the companies listed on its exchange.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MarketDataTest {

    @Test
    public void tabsShowTheirRowsAndAnIndexOpensWithItsCompanies() {
        // Clearing first lets the containsAll check below see only the market requests that this
        // test causes.
        server().clearRequests();
        HomeScreenActivity home = startActivity(intent(HomeScreenActivity.class));
        home.findViewById(R.id.action_markets).performClick();
        waitFor("the market tabs", () -> home.findViewById(R.id.tabs) != null);
        RecyclerView mena = list(home, MarketIndicesFragment.class, R.id.rvIndicesMena);
        RecyclerView international = list(home, MarketIndicesFragment.class, R.id.rvIndicesInternational);
        // names counts only laid-out rows, so this wait also ensures the rows are bound before
        // their names are compared.
        waitFor("the indices", () -> names(mena).size() == 4 && names(international).size() == 2);
        assertEquals(Arrays.asList("Example All-Share Index", "Sample General Index", "Demo Egypt Benchmark",
                "Sample Kuwait Premier Index"), names(mena));
        assertEquals(Arrays.asList("Demo World Composite", "Example London 100"), names(international));
        screenshot(home, "market-indices");

        TabLayout tabs = home.findViewById(R.id.tabs);
        // Tab 1 is currencies and tab 2 is commodities. The currency list is awaited by an adapter
        // count of 8, but only its first laid-out row is compared.
        tabs.getTabAt(1).select();
        RecyclerView currencies = list(home, MarketCurrenciesFragment.class, R.id.recycler_view);
        waitFor("the currencies", () -> currencies.getAdapter().getItemCount() == 8 && !names(currencies).isEmpty());
        assertEquals("USD/AED", names(currencies).get(0));
        tabs.getTabAt(2).select();
        RecyclerView metals = list(home, MarketCommoditiesFragment.class, R.id.rvMetals);
        waitFor("the commodities", () -> names(metals).size() == 3);
        assertEquals(Arrays.asList("Gold", "Silver", "Copper"), names(metals));
        // The energy list sits on the same commodities page, so it is found without a second tab
        // switch.
        assertEquals("Crude Oil (front month)",
                names(list(home, MarketCommoditiesFragment.class, R.id.rvEnergy)).get(0));
        screenshot(home, "market-commodities");
        assertTrue(server().getRequests().containsAll(Arrays.asList("GET /zapi/v1/market/indices?lang=en",
                "GET /zapi/v1/market/currencies?lang=en", "GET /zapi/v1/market/commodities?lang=en")));

        tabs.getTabAt(0).select();
        // After returning to tab 0, the test waits for a view holder at position 0 before clicking
        // it.
        waitFor("the indices again", () -> mena.findViewHolderForAdapterPosition(0) != null);
        mena.findViewHolderForAdapterPosition(0).itemView.performClick();
        // getNextStartedActivity takes the intent that the click started. buildActivity with that
        // intent plus setup runs the detail through create, start and resume.
        ActivityController<MarketIndexDetailActivity> screen = Robolectric.buildActivity(
                MarketIndexDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        MarketIndexDetailActivity detail = screen.get();
        assertEquals("Example All-Share Index", ((TextView) ((ViewGroup) detail.findViewById(R.id.tvIndexName)).getChildAt(0)).getText().toString());
        // The last value is shown with a thousands separator and three decimals.
        assertEquals("5,630.125", ((TextView) detail.findViewById(R.id.tvLastValueValue)).getText().toString());
        RecyclerView companies = detail.findViewById(R.id.recycler_view);
        waitFor("the index companies", () -> companies.getAdapter().getItemCount() == 10);
        assertEquals("Example Cement Company", ((TextView) companies.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.name)).getText().toString());
        // The company request carries the exchange id of the clicked index, and limit 10 with
        // offset 0 asks for the first page, matching the ten rows awaited above.
        assertTrue(server().getRequests().contains(
                "GET /zapi/v1/market/companies?lang=en&exchangeId=101&limit=10&offset=0"));
        screenshot(detail, "market-index-detail");

        // Recreated, e.g. on rotation, the screen holds its one restored detail.
        screen.recreate();
        // Counting MarketIndexDetailFragment instances after recreate checks that restoring state
        // leaves exactly one, with none added on top of the restored one.
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MarketIndexDetailFragment).count());
    }

    /** The list with the id on the given market page, once that page exists. */
    private static RecyclerView list(HomeScreenActivity home, Class<? extends Fragment> page, int id) {
        // A one-element array lets the lambda, which may capture only effectively final locals,
        // hand the found view out.
        RecyclerView[] found = new RecyclerView[1];
        waitFor(page.getSimpleName(), () -> {
            for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
                // Tabs are checked with isAdded before their child fragment manager is read. A
                // page without a view yet is skipped, and the wait tries again.
                for (Fragment fragment : tab.isAdded() ? tab.getChildFragmentManager().getFragments()
                        : new ArrayList<Fragment>()) {
                    if (page.isInstance(fragment) && fragment.getView() != null) {
                        // The last match wins if several pages qualify. findViewById can still
                        // return null, which keeps the wait going.
                        found[0] = fragment.getView().findViewById(id);
                    }
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The names on the rows the list shows. */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Each row is expected to have a tvName TextView; a row without one throws here.
            names.add(((TextView) row.findViewById(R.id.tvName)).getText().toString());
        }
        return names;
    }
}
