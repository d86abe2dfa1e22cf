/*
 * Opens the notice activity straight from an explicit intent, without starting the news server,
 * and checks its two exits through Robolectric's record of toasts, started intents and the
 * finishing flag.
 */
package com.dortevan.zawya;

import static com.dortevan.zawya.AppTestSupport.intent;
import static com.dortevan.zawya.AppTestSupport.screenshot;
import static com.dortevan.zawya.AppTestSupport.startActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dortevan.zawya.home.HomeScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The notice screen, opened by its own intent: Back only shows its message, Continue goes home. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NoticeScreenTest {

    @Test
    public void backOnlyShowsMessageAndContinueOpensHome() {
        Activity notice = startActivity(intent(RefinitivNoticeActivity.class));
        screenshot(notice, "home-notice");

        // Back must only raise a toast: the activity keeps running and starts nothing.
        notice.onBackPressed();
        assertEquals("Please press Continue to proceed", ShadowToast.getTextOfLatestToast());
        assertFalse(notice.isFinishing());
        // getNextStartedActivity yields null when no intent was started.
        assertNull(shadowOf(notice).getNextStartedActivity());

        // performClick returns true only when the button has a click listener.
        assertTrue(notice.findViewById(R.id.refinitivNoticeButton).performClick());
        // The Continue press must both start the home screen and finish the notice.
        Intent next = shadowOf(notice).getNextStartedActivity();
        assertEquals(HomeScreenActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(notice.isFinishing());
    }
}
