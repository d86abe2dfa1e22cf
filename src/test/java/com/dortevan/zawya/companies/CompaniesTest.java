/*
 * Walks the Companies screen in one long test against the shared news server. It switches the home
 * screen to the companies tab, selects each company tab, and checks the server's request log and
 * paging. It then opens the first company and fires each contact action and the share menu,
 * reading the intents the details activity starts. Finally it rebuilds the detail pager's fragment
 * view and recreates the home screen. The helpers find the visible company page through nested
 * fragment managers, read row texts, fire a text's last clickable span and check started intents
 * in order.
 */
package com.dortevan.zawya.companies;

import static com.dortevan.zawya.AppTestSupport.followStarted;
import static com.dortevan.zawya.AppTestSupport.intent;
import static com.dortevan.zawya.AppTestSupport.screenshot;
import static com.dortevan.zawya.AppTestSupport.server;
import static com.dortevan.zawya.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortevan.zawya.R;
import com.dortevan.zawya.companies.details.CompaniesPagerFragment;
import com.dortevan.zawya.companies.details.CompanyDetailsActivity;
import com.dortevan.zawya.home.HomeScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.Collections;

/**
 * The Companies tab: each company tab lists its page type and pages; a company opens the detail
 * pager, whose call, email, website, map and share act.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompaniesTest {

    /**
     * Request line as the server logs it: page size 10, followed by the offset and then the type
     * parameter.
     */
    private static final String LIST = "GET /zapi/v1/company?limit=10&offset=";

    @Test
    public void tabsListAndPageAndACompanyOpensWithItsActions() {
        // The server and its log are shared by every test in the JVM, so the log is emptied to see
        // only this test's requests.
        server().clearRequests();
        // Kept as an ActivityController rather than built through startActivity, so that
        // recreate() can be called at the end.
        ActivityController<HomeScreenActivity> screen = Robolectric.buildActivity(HomeScreenActivity.class,
                intent(HomeScreenActivity.class)).setup();
        HomeScreenActivity home = screen.get();
        home.findViewById(R.id.action_companies).performClick();
        // The tabs view appears only once the companies fragment has been added, so it is waited
        // for instead of read at once.
        waitFor("the company tabs", () -> home.findViewById(R.id.tabs) != null);
        TabLayout tabs = home.findViewById(R.id.tabs);
        String[] first = {"Example Cement Company", "Gulf Demo Petrochemicals", "Gulf Sample Foods"};
        for (int i = 2; i >= 0; i--) {
            tabs.getTabAt(i).select();
            // Looked up again after each selection, because visibleList returns the page whose
            // user-visible hint is set.
            RecyclerView list = visibleList(home);
            String name = first[i];
            // name returns null until row 0 is laid out, so the condition also waits for layout,
            // not only for the ten items.
            waitFor("tab " + i, () -> list.getAdapter().getItemCount() == 10 && name.equals(name(list, 0)));
        }
        // Each tab sends its own type with offset 0.
        assertTrue(server().getRequests().containsAll(Arrays.asList(
                LIST + "0&type=new", LIST + "0&type=updated", LIST + "0&type=most_viewed")));
        RecyclerView news = visibleList(home);
        // Scrolling far past the end asks for the next page: the ten first rows give offset 10,
        // and the two rows that come back make 12.
        news.scrollBy(0, 100000);
        waitFor("the second page", () -> news.getAdapter().getItemCount() == 12);
        assertTrue(server().getRequests().contains(LIST + "10&type=new"));
        screenshot(home, "market-companies");

        news.scrollToPosition(0);
        // Row 0's view holder exists only once it is laid out again after the scroll, and the
        // click needs its view.
        waitFor("the first row", () -> news.findViewHolderForAdapterPosition(0) != null);
        news.findViewHolderForAdapterPosition(0).itemView.performClick();
        CompanyDetailsActivity details = followStarted(home);
        waitFor("the details", () -> "Example Cement Company".equals(text(details, R.id.name)));
        // The details are fetched by the company's id.
        assertTrue(server().getRequests().contains("GET /zapi/v1/company/co-2001"));
        assertEquals("United Arab Emirates",
                ((TextView) row(details, R.id.list_fast_facts, 0).findViewById(R.id.value)).getText().toString());
        screenshot(details, "market-company-details");

        // The phone value is a group whose child 1 holds the clickable number.
        ViewGroup phone = row(details, R.id.list_contacts, 0).findViewById(R.id.value);
        clickSpan((TextView) phone.getChildAt(1));
        assertStarted(details, Intent.ACTION_DIAL, "tel:+97145550101");
        // The email value is clicked as a view, not through a span; ACTION_SEND carries no data
        // URI, only the address in EXTRA_EMAIL.
        row(details, R.id.list_contacts, 2).findViewById(R.id.value).performClick();
        Intent mail = assertStarted(details, Intent.ACTION_SEND, null);
        assertEquals("info@cement.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        clickSpan((TextView) row(details, R.id.list_contacts, 1).findViewById(R.id.value));
        assertStarted(details, Intent.ACTION_VIEW, "http://www.cement.example");
        clickSpan((TextView) row(details, R.id.list_contacts, 3).findViewById(R.id.value));
        // The map link joins the address parts with ",+" and encodes spaces inside a part as %20.
        assertStarted(details, Intent.ACTION_VIEW,
                "https://www.google.com.ua/maps/place/Harbour%20District,+Dubai,+Dubai,+United%20Arab%20Emirates");
        shadowOf(details).clickMenuItem(R.id.action_share);
        // Sharing wraps the real intent in a chooser; the inner one is read from EXTRA_INTENT.
        Intent share = assertStarted(details, Intent.ACTION_CHOOSER, null).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Example Cement Company\n\nhttps://www.newsportal.example/zapi//mena/en/company/co-2001",
                share.getStringExtra(Intent.EXTRA_TEXT));

        // The detail pager's view built anew (its fragment detached and attached) has the same pages.
        int pages = ((ViewPager) details.findViewById(R.id.view_pager)).getAdapter().getCount();
        Fragment pager = details.getSupportFragmentManager().findFragmentByTag(CompaniesPagerFragment.TAG);
        // commitNow runs detach and then attach at once, so the fragment's view is destroyed and
        // rebuilt before the page count is read again.
        details.getSupportFragmentManager().beginTransaction().detach(pager).commitNow();
        details.getSupportFragmentManager().beginTransaction().attach(pager).commitNow();
        assertEquals(pages, ((ViewPager) details.findViewById(R.id.view_pager)).getAdapter().getCount());

        // The system recreates the home screen: its company pages load their own types again.
        server().clearRequests();
        // recreate() takes the activity through destruction and re-creation with its saved state.
        screen.recreate();
        waitFor("the recreated pages", () -> server().getRequests().contains(LIST + "0&type=new"));
        // contains compares whole request lines, so this string matches only a list request
        // without any type parameter.
        assertFalse(server().getRequests().contains("GET /zapi/v1/company?limit=10&offset=0"));
    }

    /**
     * Walks every fragment of the home screen and, for those that are added, their child
     * fragments, returning the list of the company page whose user-visible hint is set; it fails
     * when there is none.
     */
    private static RecyclerView visibleList(HomeScreenActivity home) {
        for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
            for (Fragment page : tab.isAdded() ? tab.getChildFragmentManager().getFragments()
                    : Collections.<Fragment>emptyList()) {
                if (page instanceof CompanyPageFragment && page.getUserVisibleHint()) {
                    return page.getView().findViewById(R.id.recycler_view);
                }
            }
        }
        throw new AssertionError("no company page shown");
    }

    private static String name(RecyclerView list, int position) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        // A null result while the row is not laid out lets waitFor keep polling.
        return row == null ? null : ((TextView) row.itemView.findViewById(R.id.name)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        // Null while the view is not yet in the layout.
        return view == null ? null : view.getText().toString();
    }

    private static View row(Activity activity, int list, int index) {
        // The index counts child views of the list container, so rows must be its direct children.
        return ((ViewGroup) activity.findViewById(list)).getChildAt(index);
    }

    private static void clickSpan(TextView view) {
        Spanned text = (Spanned) view.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        // The last span in the text is clicked; with no span the index is -1 and the array access
        // throws.
        spans[spans.length - 1].onClick(view);
    }

    private static Intent assertStarted(Activity activity, String action, String data) {
        // Each call takes the next started intent in order; data is null for ACTION_SEND and
        // ACTION_CHOOSER.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(action, started.getAction());
        assertEquals(data, started.getDataString());
        return started;
    }
}
