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
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortevan.zawya.PillarPagerAdapter;
import com.dortevan.zawya.R;
import com.dortevan.zawya.home.HomeScreenActivity;
import com.dortevan.zawya.home.PillarItem;
import com.dortevan.zawya.rest.models.Story;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import newsapi.NewsApiServer;

/**
 * The story detail: a tapped home row opens the detail pager on that story, which loads its detail,
 * shares it, moves on (a video shows its play control), loads more stories past the last one and
 * opens the home screen on a pillar from its badge.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoryDetailTest {

    /** Set as the detail's parent, it keeps what navigateUpTo asks for; Robolectric has no task stack. */
    public static class UpRecorder extends Activity {
        /**
         * Stays null until navigateUpTo is called.
         */
        Intent up;

        @Override
        public boolean navigateUpToFromChild(Activity child, Intent upIntent) {
            up = upIntent;
            return true;
        }
    }

    @Test
    public void tappedStoryOpensItsDetailThatPagesSharesAndLeadsToItsPillar() {
        NewsApiServer server = server();
        HomeScreenActivity home = startActivity(intent(HomeScreenActivity.class));
        RecyclerView list = home.findViewById(R.id.recycler_view);
        waitFor("the stories", () -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(home).peekNextStartedActivity();
        assertEquals(1, opened.getIntExtra("detail_position", -1));
        assertEquals("st-1002", ((Story) opened.getParcelableArrayListExtra("data_source_list").get(1)).id);

        DetailScreenActivity detail = followStarted(home);
        DetailScreenFragment fragment = (DetailScreenFragment) detail.getSupportFragmentManager()
                .findFragmentByTag(DetailScreenFragment.TAG);
        ViewPager pager = fragment.mViewPager;
        assertEquals(1, pager.getCurrentItem());
        // The page exists before its detail arrives; the title check waits for the detail and not
        // just the view.
        View page = waitForPage(fragment, 1, "Central bank holds policy rate steady");
        assertTrue(text(page, R.id.body).contains("Policymakers said inflation remained within the target range."));
        screenshot(detail, "story-detail");

        Toolbar toolbar = page.findViewById(R.id.toolbar);
        // The share item only appears once the page's menu is filled in.
        waitFor("the share action", () -> toolbar.getMenu().findItem(R.id.action_share) != null);
        toolbar.getMenu().performIdentifierAction(R.id.action_share, 0);
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("Central bank holds policy rate steady")
                && text.endsWith("\n\nhttps://www.newsportal.example/mena/en/story/st-1002"));
        assertEquals("Shared from News and Markets", share.getStringExtra(Intent.EXTRA_SUBJECT));

        // Swiping on: the next story is a video, its page shows the play control.
        pager.setCurrentItem(2);
        page = waitForPage(fragment, 2, "Weekly markets wrap (video)");
        assertEquals(View.VISIBLE, page.findViewById(R.id.imageLogo).getVisibility());
        // Lets timed work on the main looper run before the screenshot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screenshot(detail, "story-detail-video");

        // Paging near the end of the ten loaded stories asks for the next ten.
        server.clearRequests();
        pager.setCurrentItem(8);
        // 20 is the first 10 plus the next 10, fetched from offset 10.
        waitFor("more stories", () -> pager.getAdapter().getCount() == 20);
        assertTrue(server.getRequests().toString(), server.getRequests().stream()
                .anyMatch(r -> r.startsWith("GET /zapi/v1/story?limit=10&offset=10&")));

        page = waitForPage(fragment, 8, "Riyal forwards ease as oil recovers");
        ViewGroup badges = page.findViewById(R.id.pillars);
        assertEquals("Markets", ((TextView) badges.getChildAt(0)).getText().toString());
        UpRecorder recorder = new UpRecorder();
        // With mParent set, navigateUpTo goes through the recorder's navigateUpToFromChild, so the
        // up intent can be read instead of being acted on.
        ReflectionHelpers.setField(detail, "mParent", recorder);
        badges.getChildAt(0).performClick();
        Intent up = recorder.up;
        assertEquals(PillarItem.Markets, up.getSerializableExtra("arg_menu_item"));
        // Starting the recorded intent shows the home screen opening on that pillar.
        home = startActivity(up);
        ViewPager homePager = home.findViewById(R.id.view_pager);
        assertEquals(PillarItem.Markets,
                ((PillarPagerAdapter) homePager.getAdapter()).getMenuEntry(homePager.getCurrentItem()).item);

        // A story of the second ten gets its own detail, also on a view built anew (the fragment
        // detached and attached again) with the same twenty pages.
        pager.setCurrentItem(11);
        waitForPage(fragment, 11, "Art fair returns with record exhibitors");
        // commitNow runs the transaction at once: the detach removes the fragment's view and the
        // attach builds it again.
        detail.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        detail.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        // The recreated view must keep all 20 pages and not fall back to the first 10.
        assertEquals(20, fragment.mViewPager.getAdapter().getCount());
        waitForPage(fragment, 11, "Art fair returns with record exhibitors");
    }

    /** The page at position once its detail has arrived with the given title. */
    private static View waitForPage(DetailScreenFragment fragment, int position, String title) {
        // Entries are indexed by story position; rootView stays null until that page's view is
        // built.
        DetailPageDecorator decor = (DetailPageDecorator) fragment.mEntries.get(position);
        waitFor("the detail of " + title, () -> decor.rootView != null && title.equals(text(decor.rootView, R.id.title)));
        return decor.rootView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
