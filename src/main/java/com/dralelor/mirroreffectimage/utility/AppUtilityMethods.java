/*
 * Small UI helpers behind a lazily created shared instance: a long Snackbar anchored on a view,
 * and a conversion from dp to pixels.
 */
package com.dralelor.mirroreffectimage.utility;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.util.TypedValue;
import android.view.View;

public class AppUtilityMethods {

    private static AppUtilityMethods instance;

    public static AppUtilityMethods getInstance() {
        if (instance == null) {
            instance = new AppUtilityMethods();
        }
        return instance;
    }

    public void showSnakeBar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    public int dipToPixels(Context context, float dipValue) {
        // The cast truncates: at density 2, 12.7 dp gives 25.4 and returns 25.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue,
                context.getResources().getDisplayMetrics());
    }
}
