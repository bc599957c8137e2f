/*
 * Exercises the mirror editor's sticker and speech-bubble layer: a picked photo is loaded into
 * MainActivity, then tabs are clicked and synthetic touches are sent. Positions are not read from
 * view fields. Each view is drawn to a bitmap, and its handles are found by exact colour: red is
 * the handle that deletes, and blue is the one that turns and scales. touch draws the screen
 * before dispatching, idle advances the paused main looper by half a second, and near allows a
 * 3-pixel error.
 */
package com.dralelor.mirroreffectimage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.EditText;
import android.widget.SeekBar;

import com.dralelor.mirroreffectimage.component.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Stickers and speech bubbles on the mirror editor, driven by touches. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StickerBubbleTest {
    /**
     * These fields are set by open() at the start of each test. stickers is the container that
     * gets one child for each added sticker or bubble.
     */
    MainActivity main;
    MirrorFragment mirror;
    View root, layout;
    ViewGroup stickers;

    @Test
    public void stickerTabAddsStickerThatMovesTurnsAndDeletes() throws Exception {
        open();
        click(R.id.sticker);
        assertEquals(View.VISIBLE, root.findViewById(R.id.stickerview).getVisibility());
        // The sticker panel has eight tabs. Selecting the last one shows page 7, and item 1 of
        // that page is clicked.
        TabLayout tabs = (TabLayout) root.findViewById(R.id.sliding_tabs);
        assertEquals(8, tabs.getTabCount());
        tabs.getTabAt(7).select();
        idle();
        page(7).getChildAt(1).performClick();
        idle();
        assertEquals(1, stickers.getChildCount());
        StickerView1 s = (StickerView1) stickers.getChildAt(0);
        // The expected bitmap is the second file listed in the stickers8 asset folder. The test
        // relies on that listing order matching the page's item order.
        Bitmap asset = BitmapFactory.decodeStream(main.getAssets().open("stickers8/" + main.getAssets().list("stickers8")[1]));
        assertTrue(((BitmapDrawable) s.getDrawable()).getBitmap().sameAs(asset));

        // The midpoint of the two handles is taken as the item's centre. A drag from there by (40,
        // 30) must move the red handle by the same amount.
        float[] del = find(s, Color.RED), turn = find(s, Color.BLUE);
        float cx = (del[0] + turn[0]) / 2 + 40, cy = (del[1] + turn[1]) / 2 + 30;
        touch(cx - 40, cy - 30, cx, cy);
        near(find(s, Color.RED), del[0] + 40, del[1] + 30);
        // The scale handle is pulled to 1.25 times its distance, turned by 90 degrees.
        float bx = turn[0] + 40 - cx, by = turn[1] + 30 - cy, dx = del[0] + 40 - cx, dy = del[1] + 30 - cy;
        touch(cx + bx, cy + by, cx - 1.25f * by, cy + 1.25f * bx);
        near(find(s, Color.RED), cx - 1.25f * dy, cy + 1.25f * dx);
        del = find(s, Color.RED);
        // A tap on the red handle removes the sticker from the container.
        touch(del[0], del[1]);
        assertEquals(0, stickers.getChildCount());
    }

    @Test
    public void textTabAddsBubbleInPickedStyleAndTypedText() throws Exception {
        open();
        click(R.id.text);
        assertEquals(View.VISIBLE, root.findViewById(R.id.textlayout).getVisibility());
        // The first text click adds a bubble at index 0. After picking background 1, colour cell 4
        // and size 60, a second click adds another bubble with those settings.
        View first = stickers.getChildAt(0);
        ((RecyclerView) root.findViewById(R.id.rvBgs)).getChildAt(1).performClick();
        ((RecyclerView) root.findViewById(R.id.colors)).getChildAt(4).performClick();
        ((SeekBar) root.findViewById(R.id.textsizeseek)).setProgress(60);
        click(R.id.text);
        assertEquals(2, stickers.getChildCount());
        BubbleTextView b = (BubbleTextView) stickers.getChildAt(1);
        Bitmap before = draw(b);
        float[] del = find(b, Color.RED), turn = find(b, Color.BLUE);
        // A tap at the bubble's centre with no movement opens the text input dialog.
        float cx = (del[0] + turn[0]) / 2, cy = (del[1] + turn[1]) / 2;
        touch(cx, cy);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BubbleInputDialog && dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.bubble_input_text)).setText("Hi");
        dialog.findViewById(R.id.bubble_input_done).performClick();
        idle();
        assertFalse(dialog.isShowing());
        Bitmap after = draw(b);
        assertFalse(after.sameAs(before));

        // At 360dp and xhdpi the screen is 720 px wide, so the reference background is 540 by 360
        // px. A bubble built directly with green, size 60, typeface 1 and bubble_7_rb must draw
        // identically, which ties the picked cells to those values.
        int w = main.getResources().getDisplayMetrics().widthPixels;
        BubbleTextView ref = new BubbleTextView(main, main.getResources().getColor(R.color.green), 0, 60,
                ((App) main.getApplication()).typeface.get(1));
        ref.setImageResource1(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(main.getResources(),
                R.drawable.bubble_7_rb), w * 3 / 4, w / 2, true));
        ref.setText("Hi");
        ref.setInEdit(true);
        ref.layout(0, 0, b.getWidth(), b.getHeight());
        assertTrue(draw(ref).sameAs(after));

        // A drag moves the bubble by (40, 30) instead of opening the dialog, and the text panel
        // ends up hidden.
        touch(cx, cy, cx + 40, cy + 30);
        near(find(b, Color.RED), del[0] + 40, del[1] + 30);
        assertFalse(dialog.isShowing());
        assertEquals(View.GONE, root.findViewById(R.id.textlayout).getVisibility());
        del = find(b, Color.RED);
        touch(del[0], del[1]);
        // Deleting the second bubble leaves the first one as the same object at index 0.
        assertEquals(1, stickers.getChildCount());
        assertSame(first, stickers.getChildAt(0));
    }

    @Test
    public void oneItemEditsAtATimeAndOutsideTouchesFallThrough() throws Exception {
        // Opening the sticker panel takes the bubble out of edit mode, so its red handle is no
        // longer drawn.
        open();
        click(R.id.text);
        View b = stickers.getChildAt(0);
        float[] bDel = find(b, Color.RED);
        click(R.id.sticker);
        assertNull(find(b, Color.RED));
        page(0).getChildAt(0).performClick();
        idle();
        View s = stickers.getChildAt(1);
        float[] sDel = find(s, Color.RED), sTurn = find(s, Color.BLUE);
        // Requires the point 30 px right of the bubble's delete handle to lie left of the
        // sticker's delete handle, because the next tap at that point is meant for the bubble.
        assertTrue(bDel[0] + 30 < sDel[0]);
        // Tapping the bubble puts it in edit mode and takes the sticker out of it.
        touch(bDel[0] + 30, bDel[1] + 50);
        assertNotNull(find(b, Color.RED));
        assertNull(find(s, Color.RED));
        // Adding another sticker leaves only the new one in edit mode.
        page(0).getChildAt(1).performClick();
        idle();
        View s2 = stickers.getChildAt(2);
        assertNull(find(b, Color.RED));
        assertNull(find(s, Color.RED));
        // The bubble tap followed by a tap at the first sticker's handle midpoint ends with s2 in
        // edit mode and the bubble out of it.
        touch(bDel[0] + 30, bDel[1] + 50);
        touch((sDel[0] + sTurn[0]) / 2, (sDel[1] + sTurn[1]) / 2);
        assertNull(find(b, Color.RED));
        assertNotNull(find(s2, Color.RED));
        // A touch at (5, 5) on no item ends editing for every item, and all three children remain.
        touch(5, 5);
        assertNull(find(s2, Color.RED));
        assertNull(find(b, Color.RED));
        assertEquals(3, stickers.getChildCount());
    }

    /**
     * Starts MainActivity and answers its photo-pick request with a 200 by 100 grey PNG written to
     * the cache dir. It then runs the looper so MirrorFragment is attached under its class name,
     * and the fields are pointed into that fragment's view.
     */
    private void open() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.pick_photo).performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        File photo = new File(main.getCacheDir(), "photo.png");
        Bitmap source = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.GRAY);
        FileOutputStream out = new FileOutputStream(photo);
        source.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle();
        mirror = (MirrorFragment) main.getSupportFragmentManager().findFragmentByTag(MirrorFragment.class.getName());
        root = mirror.getView();
        layout = root.findViewById(R.id.mainlayout);
        stickers = (ViewGroup) root.findViewById(R.id.stickertext);
    }

    private void idle() {
        // Advances the paused looper clock by 500 ms, so work posted with a delay inside that
        // window also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private void click(int id) {
        root.findViewById(id).performClick();
        idle();
    }

    private RecyclerView page(int n) {
        // Matches the page by its ARG_PAGE argument rather than by list order. Returns null when
        // no fragment for that page exists yet.
        for (Fragment f : mirror.getChildFragmentManager().getFragments())
            if (f.getArguments().getInt(PageFragment.ARG_PAGE) == n) return (RecyclerView) f.getView();
        return null;
    }

    /** A finger down at the first point, moved through the others, lifted at the last. The screen
     *  is drawn first, as the user sees it before touching (a view may place itself on its first draw). */
    private void touch(float... p) {
        draw(layout);
        // n is the index of the last x. For touch(1,2,3,4): i=0 sends DOWN at (1,2), i=2 sends
        // MOVE at (3,4), and i=4 is past n, so min(i,n) sends UP at (3,4). A single point gives
        // DOWN then UP at the same place.
        int n = p.length - 2;
        for (int i = 0; i <= n + 2; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i > n ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(0, 0, action, p[Math.min(i, n)], p[Math.min(i, n) + 1], 0);
            // Sent to the main layout, not to a chosen item, so the editor's own hit-testing picks
            // the target.
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
        idle();
    }

    private static Bitmap draw(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    /** Centre of the pixels of exactly this colour (a handle), or null if none are drawn. */
    private static float[] find(View v, int color) {
        Bitmap b = draw(v);
        // x0 starts at the width and y0 at 2^20, so any matching pixel lowers them. y1 can simply
        // be overwritten because pixels are scanned row by row from the top.
        int w = b.getWidth(), x0 = w, y0 = 1 << 20, x1 = -1, y1 = -1;
        int[] px = new int[w * b.getHeight()];
        b.getPixels(px, 0, w, 0, 0, w, b.getHeight());
        for (int i = 0; i < px.length; i++)
            if (px[i] == color) {
                x0 = Math.min(x0, i % w); x1 = Math.max(x1, i % w);
                y0 = Math.min(y0, i / w); y1 = i / w;
            }
        // Returns the centre of the bounding box: pixels spanning columns 10 to 20 and rows 5 to 9
        // give (15, 7).
        return x1 < 0 ? null : new float[]{(x0 + x1) / 2f, (y0 + y1) / 2f};
    }

    private static void near(float[] p, float x, float y) {
        // The message shows both points when the 3-pixel tolerance is exceeded.
        assertTrue(p[0] + "," + p[1] + " vs " + x + "," + y, Math.abs(p[0] - x) < 3 && Math.abs(p[1] - y) < 3);
    }
}
