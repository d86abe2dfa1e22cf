/*
 * Starts the app the way the launcher does and follows it under Robolectric from the splash to the
 * home screen, with the shared news server answering. The main looper's clock is moved on by hand
 * so the splash's timed handover runs. The intent the splash started is then built into the next
 * activity, and the home list is polled until stories arrive, ending with a printed screenshot
 * path.
 */
package com.dortevan.zawya;

import static com.dortevan.zawya.AppTestSupport.followStarted;
import static com.dortevan.zawya.AppTestSupport.screenshot;
import static com.dortevan.zawya.AppTestSupport.server;
import static com.dortevan.zawya.AppTestSupport.startActivity;
import static com.dortevan.zawya.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.dortevan.zawya.home.HomeScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * The app's start (README): the launcher intent opens the splash, which hands over to the home
 * screen after one second; the home screen lists the Latest News stories from the news server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void launcherIntentEndsOnHomeScreenWithLatestNews() {
        // Called first so the stub server runs, and the app is pointed at it, before any activity
        // asks for stories.
        server();
        Context context = RuntimeEnvironment.getApplication();
        // The intent is resolved through the package manager, so the manifest's launcher entry
        // decides which activity opens.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = startActivity(launcher);
        assertEquals(SplashScreen.class, splash.getClass());

        // Robolectric's main looper is paused: idleFor moves its clock one second on and runs what
        // fell due by then, the splash's handover included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(splash.isFinishing());
        Activity home = followStarted(splash);
        assertEquals(HomeScreenActivity.class, home.getClass());

        RecyclerView list = home.findViewById(R.id.recycler_view);
        // The adapter can still be null before the first answer arrives, hence the null check;
        // waitFor fails after ten seconds.
        waitFor("the Latest News stories", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 4);
        System.out.println("Showing " + home.getClass().getName() + " with " + list.getAdapter().getItemCount()
                + " rows; screenshot " + screenshot(home, "home").getAbsolutePath());
    }
}
