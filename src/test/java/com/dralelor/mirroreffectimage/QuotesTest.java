/*
 * Drives Act_QuotesDetail with a category extra and taps its list rows. In normal mode a tap
 * starts Act_TextEffect, and that screen's 999 result is passed upward as 888. In manage mode a
 * tap toggles a favourite stored through Store_pref instead. The static AppConstant flag and
 * favourites list are reset before each test, so one test's mode and favourites do not carry into
 * the next.
 */
package com.dralelor.mirroreffectimage;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;

import com.dralelor.mirroreffectimage.AppUtils.AppConstant;
import com.dralelor.mirroreffectimage.Quotes_Files.Act_QuotesDetail;
import com.dralelor.mirroreffectimage.Quotes_Files.Quotes;
import com.dralelor.mirroreffectimage.TextEffects_Files.Act_TextEffect;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The quote list, its favourites (Store_pref) and the result passed up with 888. */
@RunWith(RobolectricTestRunner.class)
public class QuotesTest {
    /**
     * The application context is shared by the activities and by each new Store_pref, so
     * favourites written during one start are read back by the next.
     */
    Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        AppConstant.isManageQuoteSelected = false;
        AppConstant.mQuotesFavorites = new ArrayList<>();
    }

    /**
     * Returns the text of quote i in the Christmas list as an expected value; TextEffectTest
     * reuses it as well.
     */
    static String q(int i) {
        return Quotes.getQuotesList(Quotes.COLUMN_Cristmas).get(i).getQuoteText();
    }

    Act_QuotesDetail start(String category) {
        Intent i = new Intent(ctx, Act_QuotesDetail.class).putExtra("QuoteCategory", category);
        Act_QuotesDetail d = Robolectric.buildActivity(Act_QuotesDetail.class, i).setup().visible().get();
        // Runs posted main-thread work so the list is ready before rows are read or tapped.
        shadowOf(Looper.getMainLooper()).idle();
        return d;
    }

    static ListView tap(Act_QuotesDetail d, int pos) {
        ListView list = (ListView) d.findViewById(R.id.quotes_detail_list);
        // Passes pos as both position and id. getChildAt(pos) matches the position only while the
        // list shows row 0 first and has no header rows.
        list.performItemClick(list.getChildAt(pos), pos, pos);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    @Test
    public void tappedQuoteOpensTextEffectAndItsResultGoesUpWith888() {
        Act_QuotesDetail d = start(Quotes.COLUMN_Cristmas);
        tap(d, 2);
        Intent req = shadowOf(d).getNextStartedActivity();
        assertEquals(Act_TextEffect.class.getName(), req.getComponent().getClassName());
        assertEquals(q(2), req.getStringExtra("Quote"));
        // Simulates Act_TextEffect returning 999 with the quote as MESSAGE. The detail screen must
        // then finish with 888 and the same message.
        shadowOf(d).receiveResult(req, 999, new Intent().putExtra("MESSAGE", q(2)));
        assertEquals(888, shadowOf(d).getResultCode());
        assertEquals(q(2), shadowOf(d).getResultIntent().getStringExtra("MESSAGE"));
        assertTrue(d.isFinishing());
    }

    @Test
    public void manageModeTogglesFavouritesKeptAcrossStarts() {
        AppConstant.isManageQuoteSelected = true;
        Act_QuotesDetail d = start(Quotes.COLUMN_Cristmas);
        // In manage mode two taps store the favourites in tap order (quote 3, then quote 0), and
        // no activity is started.
        tap(d, 3);
        ListView list = tap(d, 0);
        assertNull(shadowOf(d).getNextStartedActivity());
        assertEquals(Arrays.asList(q(3), q(0)), new Store_pref(ctx).getFavorites());
        ImageView fav = (ImageView) list.getChildAt(3).findViewById(R.id.quotes_detail_design_img_favorite);
        assertEquals(R.drawable.fav_selected, shadowOf(fav.getDrawable()).getCreatedFromResId());

        // A fresh start reads the stored favourites, so tapping row 3 again removes it and leaves
        // only quote 0. Its icon goes back to the normal drawable.
        Act_QuotesDetail again = start(Quotes.COLUMN_Cristmas);
        list = tap(again, 3);
        assertEquals(Arrays.asList(q(0)), new Store_pref(ctx).getFavorites());
        fav = (ImageView) list.getChildAt(3).findViewById(R.id.quotes_detail_design_img_favorite);
        assertEquals(R.drawable.fav_normal, shadowOf(fav.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void unknownCategoryListsNothingAndPurchaseStaysUnpaid() {
        // A favourite is stored first, so the empty list is checked with saved data present.
        new Store_pref(ctx).setFavorite(new ArrayList<>(Arrays.asList(q(1))));
        Act_QuotesDetail d = start("Easter");
        ListView list = (ListView) d.findViewById(R.id.quotes_detail_list);
        assertEquals(0, list.getCount());
        assertTrue(Quotes.getQuotesList(null).isEmpty());

        assertFalse(new Store_pref(ctx).isAppPurchased());
        // Writes the key straight into the preferences file to show that isAppPurchased reads it.
        // commit is synchronous, so the next read sees the value.
        ctx.getSharedPreferences("mirror_effect_pref", 0).edit().putBoolean("isAppPurchased", true).commit();
        assertTrue(new Store_pref(ctx).isAppPurchased());
    }
}
