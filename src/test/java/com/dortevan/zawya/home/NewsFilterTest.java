/*
 * Drives the news filter end to end under Robolectric against the stub news server. The home
 * screen's filter action opens NewsFilterActivity, and each category row opens its detail in the
 * view with id rvNewsFilter. A detail's apply button starts a fresh filter screen that holds the
 * merged choices. Applying on the filter screen starts the home screen with a serializable map
 * under "filter_news", which the test reads before following the intent; it then checks the story
 * request's query. The private helpers wrap each step and wait on rvNewsFilter, which holds either
 * the three category rows or a category's option rows.
 */
package com.dortevan.zawya.home;

import static com.dortevan.zawya.AppTestSupport.followStarted;
import static com.dortevan.zawya.AppTestSupport.intent;
import static com.dortevan.zawya.AppTestSupport.screenshot;
import static com.dortevan.zawya.AppTestSupport.server;
import static com.dortevan.zawya.AppTestSupport.startActivity;
import static com.dortevan.zawya.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dortevan.zawya.R;
import com.dortevan.zawya.utils.DatePickerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import newsapi.NewsApiServer;

/**
 * The news filter: from the home screen's filter action choose two countries, a provider and a
 * date range, apply them to the story list, clear one category, then reset everything.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewsFilterTest {

    @Test
    public void countriesProviderAndDatesNarrowTheHomeListAndResetClearsThem() {
        // Keeps the stub server handle so its request log can be cleared and read later.
        NewsApiServer server = server();
        HomeScreenActivity home = startActivity(intent(HomeScreenActivity.class));
        assertEquals("Regional refiner reports record quarterly output", titles(home).get(0));
        // The unfiltered home screen shows the filter_empty icon. After apply it switches to
        // filter, and the final reset brings filter_empty back.
        assertEquals(R.drawable.filter_empty, iconOf(home));

        NewsFilterActivity filter = openFilter(home);
        screenshot(filter, "story-filter");
        // Position 0 is the country category, 1 the provider and 2 the date range, as the later
        // checks on the map show.
        filter = openCategory(filter, 0);
        screenshot(filter, "story-filter-countries");
        // Countries use the multi_select checkbox, while the provider below uses the single select
        // view.
        row(filter, "United Arab Emirates").findViewById(R.id.multi_select).performClick();
        row(filter, "Saudi Arabia").findViewById(R.id.multi_select).performClick();
        // Rows scrolled away and back show what was ticked.
        scrollDownAndBack(filter);
        assertEquals(List.of("United Arab Emirates", "Saudi Arabia"), ticked(filter));
        // Each add returns a new NewsFilterActivity, so the variable is replaced; the old detail
        // instance no longer shows the filter screen.
        filter = add(filter);
        filter = openCategory(filter, 1);
        row(filter, "Example Newswire").findViewById(R.id.select).performClick();
        filter = add(filter);
        filter = openCategory(filter, 2);
        pickDate(filter, "Date from", 1);
        pickDate(filter, "Date to", 28);
        screenshot(filter, "story-filter-dates");
        // The date row's name text is the label with the chosen date appended, which is why row
        // matches names by prefix.
        assertEquals("Date from: February 01, 2018", text(row(filter, "Date from"), R.id.name));
        filter = add(filter);
        // Taken from the new filter screen. Row 0 lists the ticked countries joined by commas in
        // tick order, and row 1 lists the provider by its display name.
        RecyclerView categories = filter.findViewById(R.id.rvNewsFilter);
        waitFor("the categories", () -> categories.getChildCount() == 3);
        assertEquals("United Arab Emirates,Saudi Arabia", text(categories.getChildAt(0), R.id.value));
        assertEquals("Example Newswire", text(categories.getChildAt(1), R.id.value));

        // Cleared so that the log checked below holds only the requests caused by apply.
        server.clearRequests();
        filter.findViewById(R.id.apply).performClick();
        // peekNextStartedActivity leaves the intent queued, so followStarted can still launch it.
        // The map carries country codes joined by commas, the provider id instead of its name, and
        // dates in day-month-year form.
        Map map = (Map) shadowOf(filter).peekNextStartedActivity().getSerializableExtra("filter_news");
        assertEquals("AE,SA", map.get("modified_country_key"));
        assertEquals("prov-01", map.get("modified_provider_key"));
        assertEquals("01-02-2018", map.get("selected_from_date"));
        assertEquals("28-02-2018", map.get("selected_to_date"));
        home = followStarted(filter);
        assertEquals(List.of("Riyadh office rents stabilise as new supply slows",
                "Podcast: What VAT means for Gulf households"), titles(home));
        // The comma in the country list is percent-encoded as %2C, and limit 10 with offset 0
        // marks the first page. The whole request log is the failure message.
        assertTrue(server.getRequests().toString(), server.getRequests().contains("GET /zapi/v1/story?limit=10&offset=0"
                + "&country=AE%2CSA&provider=prov-01&fromDate=01-02-2018&toDate=28-02-2018"));
        assertEquals(R.drawable.filter, iconOf(home));
        screenshot(home, "story-filter-home");

        // The chosen countries show ticked again; one more, ticked before scrolling, is kept too.
        filter = openCategory(openFilter(home), 0);
        // Qatar is ticked before the scroll, so its state must survive the rows being recycled,
        // just as the restored ticks do.
        row(filter, "Qatar").findViewById(R.id.multi_select).performClick();
        scrollDownAndBack(filter);
        assertEquals(List.of("United Arab Emirates", "Saudi Arabia", "Qatar"), ticked(filter));
        filter = add(filter);
        assertEquals("United Arab Emirates,Saudi Arabia,Qatar",
                text(((RecyclerView) filter.findViewById(R.id.rvNewsFilter)).getChildAt(0), R.id.value));

        // Reset inside the country detail clears only the countries.
        filter = openCategory(filter, 0);
        filter.findViewById(R.id.reset).performClick();
        // Runs the main looper's pending tasks so the reset has taken effect before add is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        filter = add(filter);
        filter.findViewById(R.id.apply).performClick();
        map = (Map) shadowOf(filter).peekNextStartedActivity().getSerializableExtra("filter_news");
        // An emptied category is sent as an empty string rather than left out. The provider and
        // the end date keep their earlier values.
        assertEquals("", map.get("modified_country_key"));
        assertEquals("prov-01", map.get("modified_provider_key"));
        assertEquals("28-02-2018", map.get("selected_to_date"));

        // Reset on the filter screen clears every category.
        filter = openFilter(followStarted(filter));
        server.clearRequests();
        // Reset on the filter screen starts the home screen directly, with no apply tap.
        filter.findViewById(R.id.reset).performClick();
        home = followStarted(filter);
        assertEquals("Regional refiner reports record quarterly output", titles(home).get(0));
        assertTrue(server.getRequests().contains("GET /zapi/v1/story?limit=10&offset=0"));
        // No request may carry a country or a date parameter; matching "Date=" catches both
        // fromDate and toDate.
        assertTrue(server.getRequests().stream().noneMatch(r -> r.contains("country=") || r.contains("Date=")));
        assertEquals(R.drawable.filter_empty, iconOf(home));
    }

    /** The story titles the visible home page lists, once its first page has arrived. */
    private static List<String> titles(HomeScreenActivity home) {
        List<String> titles = new ArrayList<>();
        // Waits until a page's list has adapter items and also laid-out children; adapter items
        // alone would still yield an empty title list.
        waitFor("the stories", () -> {
            RecyclerView list = currentList(home);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                    && list.getChildCount() > 0;
        });
        RecyclerView list = currentList(home);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title);
            // Rows with no title view are skipped instead of failing.
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    /**
     * Returns the first ViewPager child, in child order, whose recycler_view has items. It returns
     * null while no page has loaded.
     */
    private static RecyclerView currentList(HomeScreenActivity home) {
        android.support.v4.view.ViewPager pager = home.findViewById(R.id.view_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            RecyclerView list = page.findViewById(R.id.recycler_view);
            if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
                return list;
            }
        }
        return null;
    }

    private static int iconOf(HomeScreenActivity home) {
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        // Reads, through Robolectric's drawable shadow, the resource id that the filter action's
        // icon was created from, which tells filter apart from filter_empty.
        return shadowOf(toolbar.getMenu().findItem(R.id.action_filter_news).getIcon()).getCreatedFromResId();
    }

    private static NewsFilterActivity openFilter(HomeScreenActivity home) {
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        // The filter action is triggered only once the toolbar menu contains it. The helper then
        // follows the started filter screen and waits for its three category rows.
        waitFor("the menu", () -> toolbar.getMenu().findItem(R.id.action_filter_news) != null);
        toolbar.getMenu().performIdentifierAction(R.id.action_filter_news, 0);
        NewsFilterActivity filter = followStarted(home);
        RecyclerView categories = filter.findViewById(R.id.rvNewsFilter);
        waitFor("the categories", () -> categories.getChildCount() == 3);
        return filter;
    }

    /** Taps a category row of the filter screen and waits for the detail's option rows. */
    private static NewsFilterActivity openCategory(NewsFilterActivity filter, int position) {
        RecyclerView categories = filter.findViewById(R.id.rvNewsFilter);
        // The detail puts a different RecyclerView under the same id, so the wait compares
        // identity with the old categories list to know the option rows have arrived.
        categories.getChildAt(position).performClick();
        waitFor("the options", () -> {
            RecyclerView options = filter.findViewById(R.id.rvNewsFilter);
            return options != categories && options.getChildCount() > 0;
        });
        return filter;
    }

    /** Add in a detail reopens the filter screen with the merged filter map. */
    private static NewsFilterActivity add(NewsFilterActivity detail) {
        // The detail's apply button acts as Add. The filter screen it starts is followed, and the
        // helper waits for its three categories to bind.
        detail.findViewById(R.id.apply).performClick();
        NewsFilterActivity filter = followStarted(detail);
        RecyclerView categories = filter.findViewById(R.id.rvNewsFilter);
        waitFor("the categories", () -> categories.getChildCount() == 3);
        return filter;
    }

    /** Taps a date row and sets February DAY, 2018 in the picker it opens, as the user would. */
    private static void pickDate(NewsFilterActivity filter, String label, int day) {
        row(filter, label).findViewById(R.id.select).performClick();
        // The picker fragment is found by the simple class name of DatePickerFragment, used as its
        // tag.
        waitFor("the date picker", () -> filter.getSupportFragmentManager()
                .findFragmentByTag(DatePickerFragment.class.getSimpleName()) != null);
        DialogFragment picker = (DialogFragment) filter.getSupportFragmentManager()
                .findFragmentByTag(DatePickerFragment.class.getSimpleName());
        DatePickerDialog dialog = (DatePickerDialog) picker.getDialog();
        // Month 1 is the second month because DatePickerDialog counts months from 0.
        dialog.updateDate(2018, 1, day);
        // Pressing the positive button goes through the dialog's own listener. The final wait
        // makes sure the fragment is gone before the next pick opens another.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the picker to close", () -> filter.getSupportFragmentManager()
                .findFragmentByTag(DatePickerFragment.class.getSimpleName()) == null);
    }

    /** Scrolls the option rows to the end and back, so rows are recycled and bound again. */
    private static void scrollDownAndBack(Activity activity) {
        RecyclerView options = activity.findViewById(R.id.rvNewsFilter);
        // scrollBy moves only as far as the list allows, so going 10000 pixels down and then back
        // returns the list to the top after rows further down were bound.
        options.scrollBy(0, 10000);
        options.scrollBy(0, -10000);
    }

    /** The names of the shown option rows whose box is ticked. */
    private static List<String> ticked(Activity activity) {
        RecyclerView options = activity.findViewById(R.id.rvNewsFilter);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < options.getChildCount(); i++) {
            // Only laid-out rows are examined, and each is cast to a CheckBox found under
            // multi_select, as the country rows provide.
            if (((CheckBox) options.getChildAt(i).findViewById(R.id.multi_select)).isChecked()) {
                names.add(text(options.getChildAt(i), R.id.name));
            }
        }
        return names;
    }

    private static View row(Activity activity, String name) {
        RecyclerView options = activity.findViewById(R.id.rvNewsFilter);
        for (int i = 0; i < options.getChildCount(); i++) {
            // A prefix match finds rows whose name has a value appended, as the date rows do. The
            // first match in child order wins, and a missing row fails the test.
            if (text(options.getChildAt(i), R.id.name).startsWith(name)) {
                return options.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
