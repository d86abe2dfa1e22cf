/*
 * Robolectric tests drive the search screen against the test server returned by server(). Each
 * test first clears that server's recorded requests, so searchRequests can compare the exact list
 * of search calls the test caused. The first test opens search from the home toolbar and submits a
 * query. It then checks the section headers, the "See all" buttons, the intents that results
 * start, and the paging request made by the stories section. The second test starts the search
 * screen directly with an empty query. It checks that nothing is sent until a query with words is
 * submitted.
 */
package com.dortevan.zawya.search;

import static com.dortevan.zawya.AppTestSupport.followStarted;
import static com.dortevan.zawya.AppTestSupport.intent;
import static com.dortevan.zawya.AppTestSupport.screenshot;
import static com.dortevan.zawya.AppTestSupport.server;
import static com.dortevan.zawya.AppTestSupport.startActivity;
import static com.dortevan.zawya.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.dortevan.zawya.R;
import com.dortevan.zawya.companies.details.CompanyDetailsActivity;
import com.dortevan.zawya.home.HomeScreenActivity;
import com.dortevan.zawya.rest.models.Company;
import com.dortevan.zawya.rest.models.Story;
import com.dortevan.zawya.story.DetailScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Search from the home screen's menu: the stories and companies sections with the server's counts,
 * "See all" paging a section, results opening their story or company; an empty query sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchTest {

    @Test
    public void queryShowsSectionsSeeAllPagesAndResultsOpen() {
        // Without this, requests left by earlier tests in the same JVM would break the exact list
        // comparison at the end.
        server().clearRequests();
        HomeScreenActivity home = startActivity(intent(HomeScreenActivity.class));
        ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_search, 0);
        SearchActivity activity = followStarted(home);
        // The second argument submits the query, as pressing the search key would, instead of only
        // filling the field.
        searchView(activity).setQuery("bank", true);

        RecyclerView stories = activity.findViewById(R.id.rvStories);
        RecyclerView companies = activity.findViewById(R.id.rvCompanies);
        // The answer arrives asynchronously, so the test polls for the three listed stories before
        // reading the headers.
        waitFor("the search results", () -> stories.getAdapter().getItemCount() == 3);
        assertEquals("Stories (4 results)", text(activity, R.id.tvStoriesResults));
        assertEquals("Companies (3 results)", text(activity, R.id.tvCompaniesResults));
        // The server reports 4 stories but 3 are listed, so the stories' button shows; companies
        // list all 3 of 3, so theirs is gone.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnShowAllStoriesResults).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btnShowAllCompaniesResults).getVisibility());
        assertEquals(3, companies.getAdapter().getItemCount());
        screenshot(activity, "market-search");

        // A story result opens its story, a company result its company.
        click(stories, 1);
        // getNextStartedActivity removes the intent from the queue, so the read after the company
        // click gets that click's intent and not this one.
        Intent story = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailScreenActivity.class.getName(), story.getComponent().getClassName());
        // The detail screen receives the whole result list plus an index, so the title is checked
        // through that index; a wrong list or a wrong position both fail.
        List<Story> storyList = story.getParcelableArrayListExtra("data_source_list");
        assertEquals("Compliance costs rise for Gulf banks",
                storyList.get(story.getIntExtra("detail_position", -1)).title);
        click(companies, 2);
        Intent company = shadowOf(activity).getNextStartedActivity();
        assertEquals(CompanyDetailsActivity.class.getName(), company.getComponent().getClassName());
        List<Company> companyList = company.getParcelableArrayListExtra("data_source_list");
        assertEquals("Sample Cairo Bank", companyList.get(company.getIntExtra("detail_position", -1)).name);

        // "See all" shows the whole stories section, asking for the rest after the three shown.
        activity.findViewById(R.id.btnShowAllStoriesResults).performClick();
        // The section opens as a fragment, so the test polls until the fragment manager finds it
        // by its tag.
        waitFor("the stories section", () -> activity.getSupportFragmentManager()
                .findFragmentByTag(SearchResultSectionFragment.TAG) != null);
        RecyclerView section = activity.getSupportFragmentManager()
                .findFragmentByTag(SearchResultSectionFragment.TAG).getView().findViewById(R.id.recycler_view);
        // The 3 rows already shown plus 1 row from the second request make 4.
        waitFor("the second page", () -> section.getAdapter().getItemCount() == 4);
        // The first call asks for mixed entities; the paging call asks for media with offset 3,
        // the number already shown, and limit 10.
        assertEquals(List.of("GET /zapi/v1/search/?q=bank&entityType=mixed",
                "GET /zapi/v1/search/?q=bank&entityType=media&limit=10&offset=3"), searchRequests());
        screenshot(activity, "market-search-section");
    }

    @Test
    public void emptyQuerySendsNothing() {
        server().clearRequests();
        SearchActivity activity = startActivity(intent(SearchActivity.class).putExtra(SearchManager.QUERY, ""));
        // Submitting an empty query must leave the progress frame hidden, which is checked next.
        searchView(activity).setQuery("", true);
        assertEquals(View.GONE, activity.findViewById(R.id.progress_frame).getVisibility());
        // The first query with words is the first request the server gets.
        searchView(activity).setQuery("gold", true);
        RecyclerView stories = activity.findViewById(R.id.rvStories);
        waitFor("the gold story", () -> stories.getAdapter().getItemCount() == 1);
        // Only the gold request is recorded, so neither empty submission reached the server.
        assertEquals(List.of("GET /zapi/v1/search/?q=gold&entityType=mixed"), searchRequests());
    }

    private static SearchView searchView(SearchActivity activity) {
        // The SearchView is the action view of the toolbar's search menu item, not a view in the
        // layout, so it is reached through the menu.
        return (SearchView) ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.action_search).getActionView();
    }

    private static List<String> searchRequests() {
        // Keeps only search calls, so requests the screens make for other data do not disturb the
        // comparison.
        return server().getRequests().stream().filter(r -> r.contains("/search/")).collect(Collectors.toList());
    }

    private static String text(SearchActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so only
        // positions already on screen can be clicked.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
