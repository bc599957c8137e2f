/*
 * Tests styling a quote in Act_TextEffect and placing styled quotes on Second_Image_set_Activity.
 * These screens share static state in AppConstant: the effects list, the added views and the
 * shadow colour. reset clears that state and supplies an empty image file and a 300 by 300 bitmap
 * before each test. Screens are chained by hand: open starts each intent, done finishes the text
 * effect screen, and reply hands the callee's result to its caller along the path picture, quote
 * list, text effect and back.
 */
package com.dralelor.mirroreffectimage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dralelor.mirroreffectimage.AppUtils.AppConstant;
import com.dralelor.mirroreffectimage.MyWidgets.MyTextView;
import com.dralelor.mirroreffectimage.Quotes_Files.Act_QuotesDetail;
import com.dralelor.mirroreffectimage.TextEffects_Files.Act_TextEffect;
import com.dralelor.mirroreffectimage.TextEffects_Files.TextEffect;
import com.larswerkman.holocolorpicker.ColorPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Styling a quote in Act_TextEffect, and the styled quotes on the picture. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TextEffectTest {
    Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Holds the colour panel's cells in order; colour picks are checked against it by index.
     */
    int[] grid = ctx.getResources().getIntArray(R.array.color_codes);

    @Before
    public void reset() throws Exception {
        AppConstant.mTextEffects = new ArrayList<>();
        AppConstant.mViewsAdded = new ArrayList<>();
        AppConstant.isManageQuoteSelected = false;
        AppConstant.mQuotesFavorites = new ArrayList<>();
        // An empty file whose path is stored as the image being edited, so the picture screen
        // finds an existing file at IMAGE_EDIT_PATH.
        File f = new File(ctx.getCacheDir(), "pic.jpg");
        f.createNewFile();
        AppConstant.IMAGE_EDIT_PATH = f.getPath();
        Bitmap b = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        // The same bitmap serves as both the text-effect background and the mirror bitmap.
        Second_Image_set_Activity.TextEffectBitmap = b;
        ExtraUtils.SetMirrorBitmap(b);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T open(Class<T> c, Intent i) {
        T a = Robolectric.buildActivity(c, i).setup().visible().get();
        idle();
        return a;
    }

    /** Opens a panel tab, then taps row pos of its list or grid with a finger. */
    static void pick(Activity a, int tab, int list, int pos) {
        a.findViewById(tab).performClick();
        idle();
        View l = a.findViewById(list), row = ((ViewGroup) l).getChildAt(pos);
        // Taps with DOWN and UP at the row's centre instead of performItemClick, so the list's own
        // touch handling runs. Idling one second lets delayed posts complete before the checks.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        l.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        l.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Presses the done menu item; Act_TextEffect must finish with result 999.
     */
    static void done(Activity te) {
        shadowOf(te).clickMenuItem(R.id.action_done);
        assertEquals(999, shadowOf(te).getResultCode());
        assertTrue(te.isFinishing());
    }

    @Test
    public void effectsStyleTheQuoteAndDoneAddsIt() {
        Act_TextEffect te = open(Act_TextEffect.class, new Intent(ctx, Act_TextEffect.class).putExtra("Quote", "Q"));
        MyTextView quote = te.mTextViewQuote;
        pick(te, R.id.texteffect_tabtxt_font, R.id.text_effect_list_font_names, 1);
        String font = te.getResources().getStringArray(R.array.font_names)[1];
        // Picking font row 1 shows a toast with that font's name in lower case.
        assertEquals(font.toLowerCase(), ShadowToast.getTextOfLatestToast());

        pick(te, R.id.texteffect_tabtxt_shader, R.id.frag_candy_shader_grid, 1);
        assertTrue(quote.getPaint().getShader() instanceof BitmapShader);
        // A style and the palette cell before any pick keep the gradient.
        pick(te, R.id.texteffect_tabtxt_style, R.id.text_effect_list_style_effects, 1);
        assertTrue(quote.getPaint().getShader() instanceof BitmapShader);

        pick(te, R.id.texteffect_tabtxt_color, R.id.text_effect_grid_colors, 0);
        // Colour cell 0 opens the colour picker instead of setting a colour. Back closes the
        // picker without finishing the screen.
        assertEquals(View.VISIBLE, te.findViewById(R.id.colorpicker_layout_text).getVisibility());
        assertTrue(quote.getPaint().getShader() instanceof BitmapShader);
        te.onBackPressed();
        assertFalse(te.isFinishing());
        // A plain colour cell replaces the gradient: the shader is cleared and the text takes
        // grid[3].
        pick(te, R.id.texteffect_tabtxt_color, R.id.text_effect_grid_colors, 3);
        assertEquals(grid[3], quote.getCurrentTextColor());
        assertNull(quote.getPaint().getShader());

        pick(te, R.id.texteffect_tabtxt_style, R.id.text_effect_list_style_effects, 2);
        // Style row 2 sets an x shadow offset of -3. Later the saved effect records this style
        // under the soft-shadow-above name.
        assertEquals(-3f, quote.getShadowDx(), 0);

        te.findViewById(R.id.text_effect_shadow_color).performClick();
        idle();
        ColorPicker picker = (ColorPicker) te.findViewById(R.id.texteffect_picker_shadow);
        assertTrue(picker.isShown());
        int w = picker.getWidth();
        // A drag on the picker goes down at (0.85w, 0.5w), then moves and lifts at (0.5w, 0.85w);
        // with w = 400 that is (340, 200) to (200, 340).
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action,
                    action == MotionEvent.ACTION_DOWN ? w * 0.85f : w / 2f, action == MotionEvent.ACTION_DOWN ? w / 2f : w * 0.85f, 0);
            picker.dispatchTouchEvent(e);
        }
        // The picked colour must differ from the 0xFFFFFF00 constant. It is stored in the shared
        // SHADOW_COLOR and applied to the quote's shadow.
        assertNotEquals(0xFFFFFF00, AppConstant.SHADOW_COLOR);
        assertEquals(picker.getColor(), AppConstant.SHADOW_COLOR);
        assertEquals(AppConstant.SHADOW_COLOR, quote.getShadowColor());
        te.onBackPressed();

        done(te);
        assertEquals("Q", shadowOf(te).getResultIntent().getStringExtra("MESSAGE"));
        // Done stores exactly one TextEffect: the font name, the last plain colour, gradient image
        // 0 once a plain colour has replaced the shader, the style's name, and the shadow colour.
        assertEquals(1, AppConstant.mTextEffects.size());
        TextEffect e = AppConstant.mTextEffects.get(0);
        assertEquals(font, e.getFontTypeFace());
        assertEquals(grid[3], e.getTextColor());
        assertEquals(0, e.getTextGradientImage());
        assertEquals(te.getString(R.string.soft_shadow_above), e.getmShadowEffect().getShadowName());
        assertEquals(AppConstant.SHADOW_COLOR, e.getShadowColor());
    }

    /**
     * Hands the callee's result code and intent to the caller as if the callee had returned. The
     * callee must have finished first, or there is no result to pass.
     */
    static void reply(Activity caller, Intent req, Activity callee) {
        shadowOf(caller).receiveResult(req, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    /** Adds quote pos through the quote list and the text effect screen, picking one row of a panel. */
    static void addQuote(Activity s, int pos, int tab, int list, int row) {
        s.findViewById(R.id.second_image_btn_add_quote).performClick();
        Intent toList = shadowOf(s).getNextStartedActivity();
        Act_QuotesDetail d = open(Act_QuotesDetail.class, toList);
        ListView l = (ListView) d.findViewById(R.id.quotes_detail_list);
        l.performItemClick(l.getChildAt(pos), pos, pos);
        Intent toEffect = shadowOf(d).getNextStartedActivity();
        Act_TextEffect te = open(Act_TextEffect.class, toEffect);
        pick(te, tab, list, row);
        done(te);
        // Results go back innermost first: from the text effect to the quote list, then from the
        // quote list to the picture.
        reply(d, toEffect, te);
        reply(s, toList, d);
        idle();
    }

    /**
     * Finds the view with this id inside the view added for the given quote in
     * AppConstant.mViewsAdded.
     */
    static View part(int quote, int id) {
        return AppConstant.mViewsAdded.get(quote).findViewById(id);
    }

    @Test
    public void quotesLieOnThePictureAndEditReplacesTheirEffect() {
        Activity s = open(Second_Image_set_Activity.class, null);
        addQuote(s, 1, R.id.texteffect_tabtxt_color, R.id.text_effect_grid_colors, 3);
        addQuote(s, 2, R.id.texteffect_tabtxt_shader, R.id.frag_candy_shader_grid, 1);
        // The picture layout holds three children with two quotes added: the two quote views and
        // one other child.
        assertEquals(3, ((ViewGroup) s.findViewById(R.id.second_image_layout_picture)).getChildCount());
        MyTextView first = (MyTextView) part(0, R.id.quote_on_image_txt_quote);
        assertEquals(QuotesTest.q(1), first.getText().toString());
        assertEquals(grid[3], first.getCurrentTextColor());
        assertTrue(((MyTextView) part(1, R.id.quote_on_image_txt_quote)).getPaint().getShader() instanceof BitmapShader);

        // The edit intent carries index 0. The result replaces only that entry of mTextEffects, so
        // entry 1 stays the same object.
        TextEffect kept = AppConstant.mTextEffects.get(1);
        part(0, R.id.quote_on_image_img_edit_effects).performClick();
        Intent edit = shadowOf(s).getNextStartedActivity();
        assertTrue(edit.getBooleanExtra("isEditTextEffect", false));
        assertEquals(0, edit.getIntExtra("EditOnIndexValue", -1));
        Act_TextEffect te = open(Act_TextEffect.class, edit);
        assertEquals(QuotesTest.q(1), te.mTextViewQuote.getText().toString());
        assertEquals(grid[3], te.mTextViewQuote.getCurrentTextColor());
        pick(te, R.id.texteffect_tabtxt_style, R.id.text_effect_list_style_effects, 2);
        done(te);
        reply(s, edit, te);
        assertEquals(2, AppConstant.mTextEffects.size());
        assertSame(kept, AppConstant.mTextEffects.get(1));
        // Changing only the style keeps the colour picked when the quote was added.
        assertEquals(grid[3], AppConstant.mTextEffects.get(0).getTextColor());
        assertEquals(-3f, first.getShadowDx(), 0);
        assertEquals(grid[3], first.getCurrentTextColor());

        // A colour picked while editing keeps the saved style.
        part(0, R.id.quote_on_image_img_edit_effects).performClick();
        te = open(Act_TextEffect.class, shadowOf(s).getNextStartedActivity());
        pick(te, R.id.texteffect_tabtxt_color, R.id.text_effect_grid_colors, 4);
        assertEquals(-3f, te.mTextViewQuote.getShadowDx(), 0);
        done(te);
        // The shadow name saved after the new colour still comes from the style set in the
        // previous edit.
        assertEquals(te.getString(R.string.soft_shadow_above), AppConstant.mTextEffects.get(0).getmShadowEffect().getShadowName());
    }

    @Test
    public void removeIconDropsTheQuoteAndRenumbersTheRest() {
        Activity s = open(Second_Image_set_Activity.class, null);
        // Adds quotes 0, 1 and 2, each with font row 1.
        for (int i = 0; i < 3; i++)
            addQuote(s, i, R.id.texteffect_tabtxt_font, R.id.text_effect_list_font_names, 1);
        View last = AppConstant.mViewsAdded.get(2);
        // Removing quote 0 drops its view and its effect. The remaining views move down one index,
        // and the tags on the view and its three controls become the new index, 1 for the former
        // quote 2. Three children remain, as before with two quotes.
        part(0, R.id.quote_on_image_img_remove).performClick();
        assertEquals(3, ((ViewGroup) s.findViewById(R.id.second_image_layout_picture)).getChildCount());
        assertSame(last, AppConstant.mViewsAdded.get(1));
        assertEquals(QuotesTest.q(2), AppConstant.mTextEffects.get(1).getTextQuote());
        for (int id : new int[]{R.id.quote_on_image_txt_quote, R.id.quote_on_image_img_edit_effects, R.id.quote_on_image_img_remove})
            assertEquals(1, part(1, id).getTag());
        assertEquals(1, last.getTag());

        // The renumbered edit icon now opens the editor with index 1 and the text of quote 2.
        part(1, R.id.quote_on_image_img_edit_effects).performClick();
        Intent edit = shadowOf(s).getNextStartedActivity();
        assertEquals(QuotesTest.q(2), edit.getStringExtra("Quote"));
        assertEquals(1, edit.getIntExtra("EditOnIndexValue", -1));
        part(1, R.id.quote_on_image_img_remove).performClick();
        // Removing at index 1 leaves only the effect for quote 1.
        assertEquals(1, AppConstant.mTextEffects.size());
        assertEquals(QuotesTest.q(1), AppConstant.mTextEffects.get(0).getTextQuote());
    }
}
