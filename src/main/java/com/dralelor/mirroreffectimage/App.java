package com.dralelor.mirroreffectimage;

import android.app.Application;
import android.graphics.Typeface;

import java.util.ArrayList;

/**
 * Holds what the mirror editor's sticker tabs and speech bubbles pick from.
 */
public class App extends Application {

    /**
     * Icons of the eight sticker tabs, in tab order.
     */
    public ArrayList<Integer> drawablearray = new ArrayList<>();
    /**
     * Colour resources a bubble's text can take.
     */
    public int[] bgs = {R.color.black, R.color.white, R.color.red, R.color.yellow, R.color.green,
            R.color.blue, R.color.purple, R.color.orange, R.color.pink, R.color.cyan};
    /**
     * Bubble fonts; index 0 stands for the default typeface.
     */
    public ArrayList<Typeface> typeface = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        int[] tabs = {R.drawable.sticker_tab1, R.drawable.sticker_tab2, R.drawable.sticker_tab3, R.drawable.sticker_tab4,
                R.drawable.sticker_tab5, R.drawable.sticker_tab6, R.drawable.sticker_tab7, R.drawable.sticker_tab8};
        for (int tab : tabs) {
            drawablearray.add(tab);
        }
        // Added first so entry i of font_names lands at typeface index i + 1.
        typeface.add(Typeface.DEFAULT);
        for (String name : getResources().getStringArray(R.array.font_names)) {
            // Every name in font_names needs a file fonts/<name>.ttf in assets, or createFromAsset
            // fails.
            typeface.add(Typeface.createFromAsset(getAssets(), "fonts/" + name + ".ttf"));
        }
    }
}
