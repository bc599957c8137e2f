/*
 * Checks two ways of reaching MainActivity under Robolectric: the splash screen's delayed hand-off
 * and the action bar's home item. Each test builds an activity, drives it, then reads the next
 * started intent from that activity's shadow.
 */
package com.dralelor.mirroreffectimage;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** SplashPage's timer and the action bar's home item lead to MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @Test
    public void splashPageOpensMainOnceAfterFiveSeconds() throws Exception {
        // Taken before setup, so the five-second check covers the whole span from creating the
        // splash screen to the started intent.
        long start = System.currentTimeMillis();
        ActivityController<SplashPage> controller = Robolectric.buildActivity(SplashPage.class).setup();
        SplashPage splash = controller.get();
        Intent next = null;
        // The timer runs on its own thread, in real time.
        long shown = System.currentTimeMillis();
        // Polls for up to 30 seconds. Idling the main looper each round runs whatever the timer
        // thread has posted, so the started intent can appear. If nothing appears, next stays null
        // and the class-name assertion fails on it.
        while (next == null && System.currentTimeMillis() - shown < 30000) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertTrue(System.currentTimeMillis() - start >= 5000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Coming back to it does not open the main screen again.
        controller.pause().resume();
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void homeItemReturnsToMainClearingTheScreensAbove() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_home));
        Intent home = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Compared with equals, so any flag beyond CLEAR_TOP also fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
    }
}
