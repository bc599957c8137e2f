/*
 * Checks with Robolectric that leaving the main screen opens the exit screen, which fills its grid
 * from an app-list HTTP server reached through the JVM's http proxy properties. One test starts a
 * local server on a free port and checks three entries, a loaded logo, the store intent and the
 * skip button. The other test points the proxy at a port with nothing listening and expects an
 * empty grid. open sets the proxy properties, and restore puts back the values read when the test
 * object was created.
 */
package com.dralelor.mirroreffectimage;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The exit screen lists the apps of the app-list server (stand-in, reached by proxy). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ExitScreenTest {

    /**
     * The proxy settings from before the test, read at construction so restore can put them back.
     */
    private final String host = System.getProperty("http.proxyHost");
    private final String port = System.getProperty("http.proxyPort");
    private HttpServer server;

    @After
    public void restore() {
        // A stop delay of 0 ends the server at once; server stays null in the test that starts
        // none.
        if (server != null) server.stop(0);
        restore("http.proxyHost", host);
        restore("http.proxyPort", port);
    }

    @Test
    public void backFromMainListsAppsThatOpenTheirStorePage() throws Exception {
        int port = freePort();
        // The server serves the files under stubs/applist on the free port, and the exit screen
        // reaches it through the proxy that open sets.
        server = applist.AppListServer.start(port, new File("stubs/applist"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Back from the main screen must start the exit screen; open receives its intent.
        main.onBackPressed();
        newbackactivity exit = open(shadowOf(main).getNextStartedActivity(), port);
        GridView grid = (GridView) exit.findViewById(R.id.gridview);
        assertEquals(3, grid.getAdapter().getCount());
        // The child count, like the adapter count, shows the grid was laid out, which the
        // visible() call in open allows.
        assertEquals(3, grid.getChildCount());
        // The loading dialog must be closed once the list has arrived.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Picasso loads the logos from the server.
        final ImageView logo = (ImageView) grid.getChildAt(1);
        await(() -> logo.getDrawable() != null);
        LaunchTest.shoot(exit, "16-exit");

        // The second entry; its intent must open that app's store page.
        logo.performClick();
        Intent store = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.app2", store.getDataString());

        exit.findViewById(R.id.skip).performClick();
        assertEquals(Act_YourSnapsImages.class.getName(),
                shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noAnswerFromServerLeavesGridEmpty() throws Exception {
        // A just-freed port with no server behind it, so the request fails and the list comes back
        // empty.
        newbackactivity exit = open(null, freePort());
        assertEquals(0, ((GridView) exit.findViewById(R.id.gridview)).getAdapter().getCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Opens the exit screen with the JVM's proxy on 127.0.0.1:port and waits for its list task. */
    private static newbackactivity open(Intent intent, int port) throws Exception {
        // Set before the activity is built, so its list request already goes through the proxy.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        newbackactivity exit = Robolectric.buildActivity(newbackactivity.class, intent).setup().visible().get();
        final GridView grid = (GridView) exit.findViewById(R.id.gridview);
        await(() -> grid.getAdapter() != null);
        return exit;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // A 20-second limit measured with nanoTime; after it the final assert decides.
        long end = System.nanoTime() + 20_000_000_000L;
        while (!done.getAsBoolean() && System.nanoTime() < end) {
            Thread.sleep(20);
            // Advances the clock too: Picasso's dispatcher thread batches its results with a delay.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Asserts once more, so a timeout fails with the condition still false.
        assertTrue(done.getAsBoolean());
    }

    private static int freePort() throws Exception {
        // Port 0 lets the system pick a free port; closing the socket releases it for the caller.
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        return port;
    }

    private static void restore(String key, String value) {
        // A property that was unset before the test is cleared, because System.setProperty rejects
        // a null value.
        if (value == null) System.clearProperty(key);
        else System.setProperty(key, value);
    }
}
