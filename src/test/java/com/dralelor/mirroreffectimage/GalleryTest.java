/*
 * Covers with Robolectric the end of the flow: saving the final picture from the second screen;
 * showing, sharing and deleting it; listing saved pictures in the gallery; and whether the banner
 * slot keeps its height. The pictures are solid colours, so one middle pixel shows that the right
 * image reached a file. answerDelete opens the delete dialog and presses one of its buttons.
 * bannerHeight builds the show screen and runs pending main-thread work before reading the slot's
 * height.
 */
package com.dralelor.mirroreffectimage;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.dralelor.mirroreffectimage.utility.ImageUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Save the final picture, view, share and delete it, the gallery, the banner slot. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GalleryTest {

    @Test
    public void saveShowsPictureThatSharesAndDeletesAfterAsking() throws Exception {
        // A 200x100 solid red picture, handed to the second screen through ExtraUtils.
        Bitmap picture = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        ExtraUtils.SetMirrorBitmap(picture);
        Second_Image_set_Activity second = Robolectric.buildActivity(Second_Image_set_Activity.class).setup().visible().get();
        LaunchTest.shoot(second, "14-second");
        second.findViewById(R.id.second_image_btn_save).performClick();
        Intent show = shadowOf(second).getNextStartedActivity();
        assertEquals(ShowYourSnap_Image.class.getName(), show.getComponent().getClassName());
        // The show screen receives the saved file's path in the imgPath extra.
        File saved = new File(show.getStringExtra("imgPath"));
        assertRedMiddle(saved);

        ShowYourSnap_Image snap = Robolectric.buildActivity(ShowYourSnap_Image.class, show).setup().visible().get();
        LaunchTest.shoot(snap, "14-show");
        snap.findViewById(R.id.show_your_snap_image_share).performClick();
        Intent chooser = shadowOf(snap).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the ACTION_SEND intent, whose stream URI must point to a PNG copy of
        // the same picture.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        File shared = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertTrue(shared.getName().endsWith(".png"));
        assertRedMiddle(shared);

        // No keeps both the file and the screen; yes deletes the file and finishes the screen.
        answerDelete(snap, R.id.dialog_delete_no);
        assertTrue(saved.exists());
        assertFalse(snap.isFinishing());
        answerDelete(snap, R.id.dialog_delete_yes);
        assertFalse(saved.exists());
        assertTrue(snap.isFinishing());
    }

    @Test
    public void galleryListsSavedPicturesAndDropsDeletedOnReturn() throws Exception {
        Bitmap picture = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        String older = ImageUtility.getInstance().saveBitmap(picture, "Images");
        // Lets 10 ms pass on the main looper between the two saves, which give the older and newer
        // paths.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        String newer = ImageUtility.getInstance().saveBitmap(picture, "Images");
        ActivityController<Act_YourSnapsImages> controller = Robolectric.buildActivity(Act_YourSnapsImages.class).setup().visible();
        GridView grid = (GridView) controller.get().findViewById(R.id.your_snaps_grid);
        // Both saves must appear as grid items.
        assertEquals(2, grid.getAdapter().getCount());
        LaunchTest.shoot(controller.get(), "15-gallery");
        assertNotNull(((ImageView) grid.getChildAt(0).findViewById(R.id.mypic_item)).getDrawable());

        // Position 0 must be the newer save, so the gallery lists the newest first.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent show = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(newer, show.getStringExtra("imgPath"));
        ShowYourSnap_Image snap = Robolectric.buildActivity(ShowYourSnap_Image.class, show).setup().get();
        answerDelete(snap, R.id.dialog_delete_yes);
        // Going through stop, restart and resume must reload the list without the deleted file.
        controller.pause().stop().restart().start().resume();
        assertEquals(1, grid.getAdapter().getCount());
        // Clicks by position alone, with no child view.
        grid.performItemClick(null, 0, 0);
        assertEquals(older, shadowOf(controller.get()).getNextStartedActivity().getStringExtra("imgPath"));
    }

    @Test
    public void bannerSlotKeptForUnpaidAndCollapsedWhenPurchased() {
        // Before any purchase flag is stored, the slot keeps WRAP_CONTENT.
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, bannerHeight());
        // commit writes synchronously, so the next screen built reads isAppPurchased as true.
        RuntimeEnvironment.getApplication().getSharedPreferences("mirror_effect_pref", Context.MODE_PRIVATE)
                .edit().putBoolean("isAppPurchased", true).commit();
        // With the flag set, the slot's height is 0.
        assertEquals(0, bannerHeight());
    }

    private static int bannerHeight() {
        ShowYourSnap_Image snap = Robolectric.buildActivity(ShowYourSnap_Image.class).setup().get();
        // The interstitial stand-in answers "no ad" on the main thread; the screen stays up.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(snap.isFinishing());
        // Reads the layout-param height the screen set, not a measured height.
        return snap.findViewById(R.id.showsnap_share_adView).getLayoutParams().height;
    }

    private static void assertRedMiddle(File file) {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        int mid = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        // Close to pure red with some slack, since JPEG encoding can shift colours slightly.
        assertTrue(Color.red(mid) > 240 && Color.green(mid) < 16 && Color.blue(mid) < 16);
    }

    private static void answerDelete(ShowYourSnap_Image snap, int button) {
        snap.findViewById(R.id.show_your_snap_image_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(button).performClick();
        // Either button must close the dialog.
        assertFalse(dialog.isShowing());
    }
}
