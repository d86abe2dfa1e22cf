/*
 * Drives the app through the home screen, a story opened from its list and a search for "bank".
 * Then checks the analytics lines logged under the tag "FirebaseAnalytics", one line per event in
 * the form "name {key=value, ...}". Each expected event must carry its own parameters plus the
 * language and connectivity entries.
 */
package com.dortevan.zawya.support;

import static com.dortevan.zawya.AppTestSupport.followStarted;
import static com.dortevan.zawya.AppTestSupport.intent;
import static com.dortevan.zawya.AppTestSupport.server;
import static com.dortevan.zawya.AppTestSupport.startActivity;
import static com.dortevan.zawya.AppTestSupport.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.SearchManager;
import android.support.v7.widget.RecyclerView;

import com.dortevan.zawya.R;
import com.dortevan.zawya.home.HomeScreenActivity;
import com.dortevan.zawya.search.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** The user's steps are logged as analytics events, with connectivity and language added. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void storiesAStoryAndASearchAreLogged() {
        server();
        Activity home = startActivity(intent(HomeScreenActivity.class));
        RecyclerView list = home.findViewById(R.id.recycler_view);
        // List rows are bound only after the list loads, so the test waits until position 1 has a
        // view holder; clicking before then would dereference null.
        waitFor("the stories", () -> list.findViewHolderForAdapterPosition(1) != null);
        // Position 1 is the second row, and the Story_View check below expects its story.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        followStarted(home);
        // The SearchManager.QUERY extra starts the search with the term that Search_Action must
        // carry.
        startActivity(intent(SearchActivity.class).putExtra(SearchManager.QUERY, "bank"));

        assertLogged("App_Started");
        assertLogged("Story_List_View", "item_category=LatestNews");
        assertLogged("Story_View", "item_id=st-1002", "Pillar=LatestNews", "location=Stories Listing", "content_type=Text");
        assertLogged("Search_Action", "search_term=bank");
    }

    /** An event was logged with these parameters and the language added to every event. */
    private static void assertLogged(String event, String... parameters) {
        // Only messages under the analytics tag are read, so other log output cannot satisfy a
        // check.
        List<String> events = ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .map(log -> log.msg).collect(Collectors.toList());
        // The match starts with the prefix "event {", so an event name does not match a longer
        // name that begins with it. Parameters are found as substrings in any order. If the check
        // fails, the message lists every logged event.
        assertTrue(event + " in " + events, events.stream().anyMatch(e -> e.startsWith(event + " {")
                && e.contains("Language=English (United States)") && e.contains("Connectivity=")
                && Arrays.stream(parameters).allMatch(e::contains)));
    }
}
