/*
 * Wraps one private SharedPreferences file. The purchase flag is a plain boolean. Favourites are
 * stored as a single JSON array string, which is parsed into a new list on each read and replaced
 * as a whole on each write.
 */
package com.dralelor.mirroreffectimage;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * The app's stored settings: the purchase flag and the favourite quotes, in the order they were
 * added.
 */
public class Store_pref {

    private static final String PREF_NAME = "mirror_effect_pref";
    private static final String KEY_PURCHASED = "isAppPurchased";
    private static final String KEY_FAVORITES = "favorites";
    private SharedPreferences mPreferences;

    public Store_pref(Context context) {
        mPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public boolean isAppPurchased() {
        // False when the flag was never stored.
        return mPreferences.getBoolean(KEY_PURCHASED, false);
    }

    /**
     * Null when no favourite was ever stored.
     */
    public ArrayList<String> getFavorites() {
        String stored = mPreferences.getString(KEY_FAVORITES, null);
        if (stored == null) {
            return null;
        }
        // If parsing fails, the entries read so far are returned, or an empty list if the string
        // was not an array at all.
        ArrayList<String> favorites = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(stored);
            for (int i = 0; i < array.length(); i++) {
                favorites.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return favorites;
    }

    public void setFavorite(ArrayList<String> favorites) {
        // apply writes to disk in the background; later reads through these preferences see the
        // new value at once.
        mPreferences.edit().putString(KEY_FAVORITES, new JSONArray(favorites).toString()).apply();
    }
}
