package com.dortevan.zawya;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import newsapi.NewsApiServer;

/**
 * Shared by the tests: the news server from stubs/newsapi started once in this JVM with the app
 * pointed at it, waiting for answers on the main looper, following started activities and
 * screenshots.
 */
public final class AppTestSupport {

    /**
     * Null until the first server() call; withServerDown replaces it with a new instance on the
     * same port.
     */
    private static NewsApiServer server;

    private AppTestSupport() {
    }

    /** Starts the news server once on a free port and points the app's RestClient at it. */
    public static synchronized NewsApiServer server() {
        // Checked under the class lock, so every test in the JVM shares one server and the
        // properties are set once.
        if (server == null) {
            try {
                // Port 0 lets the system pick a free port; the chosen one is read back through
                // getBaseUrl.
                server = NewsApiServer.start(0);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            // The app's RestClient takes its base URL from this property.
            System.setProperty("news.api.url", server.getBaseUrl());
            // Robolectric runs on a desktop VM; under this name Retrofit takes its Android path and
            // delivers callbacks on the main looper, as on a device.
            System.setProperty("java.vm.name", "Dalvik");
        }
        return server;
    }

    /**
     * Runs the action while the news server is down (requests meet a refused connection), then
     * starts it again on the same port, also when the action fails.
     */
    public static void withServerDown(Runnable action) {
        // Calls server() first, so the port is known even when no test has started the server yet.
        int port = java.net.URI.create(server().getBaseUrl()).getPort();
        server.stop();
        try {
            action.run();
        } finally {
            // Assigned under the same lock as server().
            synchronized (AppTestSupport.class) {
                try {
                    // Restarted on the same port because the app keeps the base URL already set in
                    // news.api.url.
                    server = NewsApiServer.start(port);
                } catch (IOException e) {
                    throw new AssertionError(e);
                }
            }
        }
    }

    /**
     * Runs the action while every request is answered with this HTTP status and an empty body
     * (e.g. 503), then starts the news server again on the same port.
     */
    public static void withServerAnswering(int status, Runnable action) {
        // The port is read before the stub stops; the replacement binds this same port so the
        // app's requests reach it.
        int port = java.net.URI.create(server().getBaseUrl()).getPort();
        withServerDown(() -> {
            com.sun.net.httpserver.HttpServer other;
            try {
                // Binds loopback only, on the port the stub just released; this throws IOException
                // if the port is still taken.
                other = com.sun.net.httpserver.HttpServer.create(
                        new java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), port), 0);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            other.createContext("/", exchange -> {
                // A response length of -1 sends the status with no body.
                exchange.sendResponseHeaders(status, -1);
                exchange.close();
            });
            other.start();
            try {
                action.run();
            } finally {
                // Stopped at once, so the port is free when withServerDown starts the stub again.
                other.stop(0);
            }
        });
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        // This is a wall-clock deadline: answers come from server threads, so idling the looper's
        // own clock cannot make them arrive.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idled on each round so callbacks posted from the network thread run before the
            // condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("Timed out waiting for " + what);
            }
            try {
                // Short pause so the server and HTTP threads can progress between checks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Creates and shows the activity that the given one started last, with its intent. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A followStarted(Activity from) {
        // Consumes the recorded intent; a second call sees the next started one, or null.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity was started", next);
        return startActivity(next);
    }

    /** Creates and shows the activity the intent names. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A startActivity(Intent intent) {
        try {
            // Only explicit intents work here: the class comes from the component name.
            Class<A> type = (Class<A>) Class.forName(intent.getComponent().getClassName());
            // setup() runs create, start and resume and makes the window visible, so views have
            // sizes for screenshots.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Saves what the activity shows as target/screenshots/NAME.png and returns the file. */
    public static File screenshot(Activity activity, String name) {
        View root = activity.getWindow().getDecorView();
        // The decor view must be laid out first; a width or height of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory of the test run.
        File file = new File("target/screenshots/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }

    /**
     * Builds an explicit intent, which startActivity needs to find the class.
     */
    public static Intent intent(Class<? extends Activity> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }
}
