package com.dralelor.mirroreffectimage;

import android.graphics.Bitmap;

/**
 * Hands the picked photo to the mirror editor and its composition on to Second_Image_set_Activity.
 */
public class ExtraUtils {

    public static String mainPathNAme;
    /**
     * One static slot, null until SetMirrorBitmap is first called; each call replaces it.
     */
    private static Bitmap mirrorBitmap;

    public static void SetMirrorBitmap(Bitmap bitmap) {
        mirrorBitmap = bitmap;
    }

    public static Bitmap getMirrorBitmap() {
        return mirrorBitmap;
    }
}
