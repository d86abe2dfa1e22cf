/*
 * Stores Arabic as the app language, opens the home screen and taps story 1, then follows the
 * started intent to the detail screen. Once the right-to-left pager has a width, the test checks
 * its layout: item 1 is current, its page sits at the pager's scroll offset, and story 0's page
 * lies one pager width further right. Moving left must select item 2, and an analytics Story_View
 * line must carry story 2's id. The @After method restores the JVM default locale, which choosing
 * Arabic changes.
 */
package com.dortevan.zawya.story;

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
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dortevan.zawya.PreferencesManager;
import com.dortevan.zawya.R;
import com.dortevan.zawya.home.HomeScreenActivity;
import com.dortevan.zawya.rest.models.Story;
import com.duolingo.open.rtlviewpager.RtlViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.Locale;

/**
 * In Arabic the story pager lays the stories out from the right while the fragment keeps using
 * the stories' own positions.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArabicDetailPagerTest {

    private final Locale startLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(startLocale);
    }

    @Test
    public void pagerShowsTheFirstStoryRightmostAndReportsStoryPositions() {
        // Called only for its effect; the returned server is not used in this test.
        server();
        // Stored before the home screen starts, so that screen opens in Arabic.
        PreferencesManager.setPreference(RuntimeEnvironment.getApplication(), "language", "ar");
        Activity home = startActivity(intent(HomeScreenActivity.class));
        RecyclerView list = home.findViewById(R.id.recycler_view);
        waitFor("the stories", () -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Peeked, so followStarted can still start the intent; the list is kept to look up story
        // 2's id for the log check.
        List<Story> stories = shadowOf(home).peekNextStartedActivity().getParcelableArrayListExtra("data_source_list");
        DetailScreenActivity detail = followStarted(home);
        DetailScreenFragment<?> fragment = (DetailScreenFragment<?>) detail.getSupportFragmentManager()
                .findFragmentByTag(DetailScreenFragment.TAG);
        RtlViewPager pager = fragment.mViewPager;
        // Page positions mean nothing until layout has given the pager a width.
        waitFor("the pager's layout", () -> pager.getWidth() > 0);

        // Although laid out from the right, the current item is still the tapped index 1.
        assertEquals(1, pager.getCurrentItem());
        // Story 1 is on screen, story 0 lies to its right.
        View first = ((DetailPageDecorator) fragment.mEntries.get(0)).rootView;
        View second = ((DetailPageDecorator) fragment.mEntries.get(1)).rootView;
        assertEquals(pager.getScrollX(), second.getLeft());
        // With a pager width of 1080, if story 1's page starts at x, story 0's page starts at x +
        // 1080, to its right.
        assertEquals(second.getLeft() + pager.getWidth(), first.getLeft());
        screenshot(detail, "story-detail-arabic");

        // The next story lies to the left: the left arrow key moves to it.
        pager.arrowScroll(View.FOCUS_LEFT);
        // In right-to-left order, moving left goes from index 1 to the next story, index 2.
        assertEquals(2, pager.getCurrentItem());
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .anyMatch(log -> log.msg.matches("Story_View \\{.*item_id=" + stories.get(2).id + "[,}].*")));
    }
}
