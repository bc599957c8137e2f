/*
 * Tests the mirror editor fragment that MainActivity shows after a photo is picked. The photo is a
 * 200x100 red bitmap whose top-left 100x50 quarter is blue. That quarter is the only one of its
 * colour, so copy() can tell from a bitmap's corners whether it shows the photo as it is, flipped
 * left to right, or flipped upside down. The tests cover the layout tiles, frames, filters,
 * saving, continuing to the next screen and the back button. Each test starts with openEditor,
 * which sets the controller, main and v fields that the helpers read.
 */
package com.dralelor.mirroreffectimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MirrorEditorTest {

    /**
     * Set by openEditor; tile, copy and the tests read v, so they work only after it has run.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private View v;

    /** Picks a red photo with a blue top-left quarter in MainActivity; returns the editor. */
    private MirrorFragment openEditor() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        main = controller.get();
        // The pick button must ask for ACTION_GET_CONTENT; the test then answers that intent
        // directly.
        main.findViewById(R.id.pick_photo).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Bitmap source = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        for (int x = 0; x < 100; x++) for (int y = 0; y < 50; y++) source.setPixel(x, y, Color.BLUE);
        FileOutputStream out = new FileOutputStream(photo);
        source.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // Delivers the photo file's URI as the pick result.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Runs the posted work, so the fragment has been added before it is looked up.
        idle();
        MirrorFragment fragment = (MirrorFragment) main.getSupportFragmentManager()
                .findFragmentByTag(MirrorFragment.class.getName());
        v = fragment.getView();
        return fragment;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View tile(int list, int position) {
        RecyclerView rv = (RecyclerView) v.findViewById(list);
        // Scrolling first makes the RecyclerView bind the item; findViewHolderForAdapterPosition
        // returns null for items that are not laid out.
        rv.scrollToPosition(position);
        idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Bitmap shown(View view) {
        // Returns the bitmap of the view's BitmapDrawable, which may itself be null.
        return ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
    }

    /** Which copy a view shows, by its odd corner: o the photo, h left-right, v upside-down. */
    private static char copy(View view) {
        Bitmap b = shown(view);
        int c = b.getPixel(0, 0), w = b.getWidth() - 1, h = b.getHeight() - 1;
        // Traced for the three copies. In the photo, 0,0 is blue and both other corners are red,
        // giving 'o'. Flipped left to right, 0,0 and the bottom-left are both red, giving 'h'.
        // Flipped upside down, the bottom-left is blue and 0,0 matches the top-right, giving 'v'.
        return c != b.getPixel(w, 0) && c != b.getPixel(0, h) ? 'o' : c == b.getPixel(0, h) ? 'h' : 'v';
    }

    @Test
    public void pickedPhotoOpensTheMirrorEditor() throws Exception {
        openEditor();
        LaunchTest.shoot(main, "4-mirror");
        // The default layout shows the photo on the left and its left-right mirror on the right.
        assertEquals('o', copy(v.findViewById(R.id.left)));
        assertEquals('h', copy(v.findViewById(R.id.right)));

        // The editor swapped again once the screen's state is saved replaces the old one.
        controller.pause().stop().saveInstanceState(new Bundle());
        main.replaceFragment(MirrorFragment.class.getName(), MirrorFragment.class.getName(), null);
        idle();
        // assertNotSame compares identity, so the new fragment must bring a new view.
        assertNotSame(v, main.getSupportFragmentManager().findFragmentByTag(MirrorFragment.class.getName()).getView());
    }

    @Test
    public void mirrorTilesDrawTheirLayouts() throws Exception {
        openEditor();
        // One string per tile: the number of the visible group, then for each of that group's
        // views o, h or v from copy(), or a dot when the view is hidden. Tile 0 reads group 1:
        // photo on the left, mirror on the right, top and bottom hidden.
        String[] want = {"1oh..", "1ho..", "1vo..", "1ov..", "1..ov", "1..vo",
                "2ooo......", "2oho......", "2hoh......", "2ovo......", "2...ooovvv", "2...vvvooo",
                "3oooo........", "3ohoh........", "3hoho........", "3ovov........",
                "3....oooovvvv", "3....vvvvoooo"};
        int[] groups = {R.id.mirrorview1, R.id.mirrorview2, R.id.mirrorview3};
        int[][] views = {{R.id.left, R.id.right, R.id.top, R.id.bottom},
                {R.id.left3, R.id.middle3, R.id.right3, R.id.top1, R.id.top2, R.id.top3,
                        R.id.bottom1, R.id.bottom2, R.id.bottom3},
                {R.id.left4, R.id.middle4, R.id.right4, R.id.right41, R.id.top41, R.id.top42,
                        R.id.top43, R.id.top44, R.id.bottom411, R.id.bottom42, R.id.bottom43, R.id.bottom44}};
        for (int i = 1; i <= 18; i++) {
            // i runs from 1 to 18, so p goes from 1 to 17 and ends at 0, checking tile 0 after a
            // switch rather than in its starting state.
            int p = i % 18;
            tile(R.id.recycler_view, p).performClick();
            StringBuilder s = new StringBuilder();
            for (int g = 0; g < 3; g++) {
                // Hidden groups add nothing, so each expected string also shows that only one
                // group is visible.
                if (v.findViewById(groups[g]).getVisibility() != View.VISIBLE) continue;
                s.append(g + 1);
                for (int id : views[g]) {
                    View view = v.findViewById(id);
                    s.append(view.getVisibility() == View.VISIBLE ? copy(view) : '.');
                }
            }
            assertEquals("tile " + p, want[p], s.toString());
        }
    }

    @Test
    public void frameTilesLayTheFrameOverThePicture() throws Exception {
        openEditor();
        // R.id.frame also names the cards of the layout tiles; the tab is found in the tab bar.
        ((View) v.findViewById(R.id.filter).getParent()).findViewById(R.id.frame).performClick();
        assertEquals(View.VISIBLE, v.findViewById(R.id.framesimer_layout).getVisibility());
        // Frame tile 3 must use R.drawable.frame3.
        tile(R.id.framesimer, 3).findViewById(R.id.image).performClick();
        View frame = v.findViewById(R.id.framemainimage), picture = v.findViewById(R.id.mainlayout);
        Bitmap b = shown(frame);
        // The frame bitmap must have exactly the picture's size.
        assertEquals(picture.getWidth(), b.getWidth());
        assertEquals(picture.getHeight(), b.getHeight());
        Bitmap frame3 = BitmapFactory.decodeResource(main.getResources(), R.drawable.frame3);
        // The top-left pixel must match the frame resource's, and the transparent middle lets the
        // picture show through.
        assertEquals(frame3.getPixel(0, 0), b.getPixel(0, 0));
        assertEquals(0, Color.alpha(b.getPixel(b.getWidth() / 2, b.getHeight() / 2)));

        // Frame tile 0 removes the frame, leaving a null bitmap.
        tile(R.id.framesimer, 0).findViewById(R.id.image).performClick();
        assertNull(shown(frame));
    }

    private void pickFilter(int position, View view) throws Exception {
        Drawable before = ((ImageView) view).getDrawable();
        tile(R.id.rvFilter, position).performClick();
        // Right after the click the old drawable must still be shown, so the filter is not
        // rendered synchronously on the UI thread.
        assertSame("rendered on the UI thread", before, ((ImageView) view).getDrawable());
        // Polls up to 500 times, 10 ms apart, for about 5 s, and runs the main looper each time so
        // the background result can be posted back.
        for (int i = 0; i < 500 && ((ImageView) view).getDrawable() == before; i++) {
            Thread.sleep(10);
            idle();
        }
    }

    @Test
    public void filtersRenderFromThePhotoAndKeepTheLayout() throws Exception {
        openEditor();
        // Tile 4 shows the top view with the photo and the bottom view with its upside-down copy,
        // as in want of mirrorTilesDrawTheirLayouts.
        tile(R.id.recycler_view, 4).performClick();
        ((View) v.findViewById(R.id.filter).getParent()).findViewById(R.id.frame).performClick();
        // A frame is also chosen before any filter is applied.
        tile(R.id.framesimer, 3).findViewById(R.id.image).performClick();
        v.findViewById(R.id.filter).performClick();
        assertEquals(View.VISIBLE, v.findViewById(R.id.filter_layout).getVisibility());
        View top = v.findViewById(R.id.top), bottom = v.findViewById(R.id.bottom);

        pickFilter(4, top); // Invert
        // Inverting the photo's blue 0,0,255 gives 255,255,0, which is yellow.
        assertEquals(Color.YELLOW, shown(top).getPixel(0, 0));
        assertEquals(View.VISIBLE, top.getVisibility());
        assertEquals('o', copy(top));
        assertEquals('v', copy(bottom));
        pickFilter(1, top); // Warm, from the photo, not from the inverted picture
        // Starting from the inverted yellow would give high red and green here.
        assertEquals(Color.rgb(12, 4, 204), shown(top).getPixel(0, 0));
        pickFilter(0, top); // None
        // None brings back the photo's own blue corner.
        assertEquals(Color.BLUE, shown(top).getPixel(0, 0));
        // The bottom view is the upside-down copy, so the blue quarter appears at its bottom-left.
        assertEquals(Color.BLUE, shown(bottom).getPixel(0, shown(bottom).getHeight() - 1));
    }

    @Test
    public void doneSavesAJpegOrShowsTheSnackbar() throws Exception {
        openEditor();
        // The folder the save is expected in, under external storage.
        File dir = new File(Environment.getExternalStorageDirectory(), "BeautyCam/Images");
        shadowOf(main).clickMenuItem(R.id.action_done);
        File[] saved = dir.listFiles();
        // Exactly one JPEG per press of done.
        assertEquals(1, saved.length);
        Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
        View picture = v.findViewById(R.id.mainlayout);
        assertEquals(picture.getWidth(), jpeg.getWidth());
        assertEquals(picture.getHeight(), jpeg.getHeight());
        int px = jpeg.getPixel(10, 10);
        // Pixel 10,10 lies near the top-left, where the photo's blue quarter is drawn; the loose
        // bounds allow for JPEG changes.
        assertTrue(Color.blue(px) > 200 && Color.red(px) < 60);
        idle();
        // No snackbar after a successful save.
        assertNull(main.findViewById(R.id.snackbar_text));

        // A file where the folder should be: the picture cannot be written.
        saved[0].delete();
        dir.delete();
        // createNewFile must succeed, which proves the folder's path now holds a plain file.
        assertTrue(dir.createNewFile());
        shadowOf(main).clickMenuItem(R.id.action_done);
        idle();
        TextView snack = (TextView) main.findViewById(R.id.snackbar_text);
        // The snackbar must show the could-not-be-saved message.
        assertEquals(main.getString(R.string.image_could_not_be_saved), snack.getText().toString());
    }

    @Test
    public void continueOpensTheQuoteScreenOnTheComposition() throws Exception {
        openEditor();
        v.findViewById(R.id.firstdone).performClick();
        // Continue starts nothing synchronously.
        assertNull(shadowOf(main).getNextStartedActivity());
        idle(); // the ads stand-in answers "no ad", which goes on
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Second_Image_set_Activity.class.getName(), next.getComponent().getClassName());

        View picture = v.findViewById(R.id.mainlayout);
        // Draws the composition into a bitmap the same way, to compare it pixel for pixel with
        // what the next screen shows.
        Bitmap drawn = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        picture.draw(new Canvas(drawn));
        Activity second = Robolectric.buildActivity(Second_Image_set_Activity.class, next).setup().get();
        // sameAs compares size, config and every pixel.
        assertTrue(drawn.sameAs(shown(second.findViewById(R.id.second_image_img_picture))));
    }

    @Test
    public void backClosesThePanelThenTheEditorThenOpensTheExitScreen() throws Exception {
        MirrorFragment fragment = openEditor();
        // Opens the text panel, so the first back has something to close.
        v.findViewById(R.id.text).performClick();
        assertEquals(View.VISIBLE, v.findViewById(R.id.textlayout).getVisibility());
        main.onBackPressed();
        idle();
        assertEquals(View.GONE, v.findViewById(R.id.textlayout).getVisibility());
        assertTrue(fragment.isVisible());

        main.onBackPressed();
        idle();
        // The second back removes the editor fragment but stays in the activity.
        assertFalse(fragment.isAdded());
        assertNull(shadowOf(main).getNextStartedActivity());
        // The third back, with no fragment left, starts the exit screen.
        main.onBackPressed();
        assertEquals(newbackactivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
