/*
 * Thin wrappers that write info and error messages to the Android log under a tag.
 */
package com.dralelor.mirroreffectimage.AppUtils;

import android.util.Log;

public class AppUtils {

    public static void printLogI(String tag, String message) {
        Log.i(tag, message);
    }

    public static void printLogE(String tag, String message) {
        Log.e(tag, message);
    }
}
