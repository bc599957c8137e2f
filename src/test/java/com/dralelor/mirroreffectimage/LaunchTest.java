/*
 * Drives the launch flow with Robolectric. After its delay the splash screen starts the tutorial
 * and finishes, the tutorial's start button opens the main screen, and a splash left early starts
 * nothing. The other tests share shoot, which lays out the activity's whole window at 720x1280 px
 * and writes it as a PNG to target/screens under the given name.
 */
package com.dralelor.mirroreffectimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher's splash leads through the tutorial to the main screen. Writes a PNG of each
 * screen it passes to target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchTest {

    @Test
    public void splashLeadsThroughTutorialToMainScreen() throws Exception {
        Splash_screen splash = Robolectric.buildActivity(Splash_screen.class).setup().get();
        shoot(splash, "1-splash");
        // The ad is asked for after 3 s; the stand-in has none, so onAdFailedToLoad goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        // Runs whatever the delayed step posted, without moving the clock further.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Tutorial_activity.class.getName(), next.getComponent().getClassName());
        // The splash must finish once it has started the tutorial.
        assertTrue(splash.isFinishing());

        Tutorial_activity tutorial = Robolectric.buildActivity(Tutorial_activity.class, next).setup().get();
        shoot(tutorial, "2-tutorial");
        tutorial.findViewById(R.id.tutorial_start).performClick();
        next = shadowOf(tutorial).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        shoot(main, "3-main");
        // isShown needs the view and all of its ancestors to be visible, which visible() on the
        // controller allows.
        assertTrue(main.findViewById(R.id.pick_photo).isShown());
    }

    @Test
    public void splashLeftBeforeItsDelayOpensNothing() {
        ActivityController<Splash_screen> controller = Robolectric.buildActivity(Splash_screen.class).setup();
        // Back and destroy happen before 3 s of clock have passed; idling past the delay must then
        // start nothing.
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    static void shoot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // 720x1280 px is 360x640 dp at xhdpi's density of 2, matching the @Config qualifiers.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        // Draws the decor view, window background included, into the bitmap instead of onto a
        // screen.
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The path is relative to the working directory the tests run in.
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"));
        // PNG is lossless, and the quality argument is ignored for it.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }
}
