/*
 * Holds app-wide static state shared between screens: edit-image settings, fixed integer codes, a
 * favourites list, and two parallel registries, mTextEffects for text styles and mViewsAdded for
 * views placed on the image. The print methods only write these lists to the log. reArrangeTag
 * renumbers the tags of the registered views so that each view's tag matches its current position
 * in mViewsAdded, then logs the result through printValuesFromView.
 */
package com.dralelor.mirroreffectimage.AppUtils;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralelor.mirroreffectimage.R;
import com.dralelor.mirroreffectimage.TextEffects_Files.TextEffect;

import java.util.ArrayList;

public class AppConstant {
    static String tag = "AppConstant";
    public static String IMAGE_EDIT_PATH=null;
    public static int IMAGE_EDIT_RESOURCE=0;
    public static int IMAGE_EFFECT_POSITION=0;

    /**
     * Fixed integer codes that no code in this class reads; only their distinctness and stability
     * matter to whoever compares against them.
     */
    public static int QUOTE_TEXT_ACTIVITY_CODE = 77;
    public static int QUOTE_DETAIL_TEXT_ACTIVITY_CODE = 88;
    public static int QUOTE_FAVORITE_TEXT_ACTIVITY_CODE = 85;

    public static int TEXT_EFFECT_TEXT_ACTIVITY_CODE = 99;
    public static int SHADOW_COLOR = R.color.yellow;

    public static boolean isManageQuoteSelected = false;
    public static ArrayList<String> mQuotesFavorites = new ArrayList<String>();


    public static boolean isCollageGridSelected = false;

    public static int ACTIVITY_GRIDCOLLAGE_REQUEST = 11;
    public static int ACTIVITY_GRIDCOLLAGE_RESULT = 111;

    /**
     * Growable lists shared by every caller through the class, with no locking, so they are meant
     * to be touched from one thread.
     */
    public static ArrayList<TextEffect> mTextEffects = new ArrayList<TextEffect>();
    public static ArrayList<View> mViewsAdded = new ArrayList<View>();


    /**
     * Logs the size and then, for each stored effect, its text, color, gradient, shadow name, font
     * and shadow color; with an empty list only the size line and separator appear.
     */
    public static void printAllTextEffects()
    {
        AppUtils.printLogI("TextEffect.printAllTextEffects()",
                "AppConstant.mTextEffects.size(): " + AppConstant.mTextEffects.size());

        AppUtils.printLogE("TextEffect.printAllTextEffects()",
                "------------------------------------------------");

        for (int i = 0; i < mTextEffects.size(); i++)
        {
            AppUtils.printLogI("TextEffect.printAllTextEffects()", "Text: "
                    + mTextEffects.get(i).getTextQuote());

            AppUtils.printLogI("TextEffect.printAllTextEffects()", "TextColor: "
                    + mTextEffects.get(i).getTextColor());

            AppUtils.printLogI("TextEffect.printAllTextEffects()",
                    "Gradient: " + mTextEffects.get(i).getTextGradientImage());

            AppUtils.printLogI("TextEffect.printAllTextEffects()",
                    "ShadowEffect: " + mTextEffects.get(i).getmShadowEffect().getShadowName());

            AppUtils.printLogI("TextEffect.printAllTextEffects()", "FontType: "
                    + mTextEffects.get(i).getFontTypeFace());


            AppUtils.printLogI("TextEffect.printAllTextEffects()", "ShadowColor: "
                    + mTextEffects.get(i).getShadowColor());
        }

    }
    /**
     * Logs the same fields for the single effect at index i; nothing guards i, so a value outside
     * 0..size-1 throws IndexOutOfBoundsException from get.
     */
    public static void printAllTextEffects(int i)
    {
        AppUtils.printLogE("TextEffect.printAllTextEffects()",
                "AppConstant.mTextEffects.size(): " + AppConstant.mTextEffects.size());

        AppUtils.printLogE("TextEffect.printAllTextEffects()",
                "------------------------------------------------");

        AppUtils.printLogI("TextEffect.printAllTextEffects()", "Text: "
                + mTextEffects.get(i).getTextQuote());

        AppUtils.printLogI("TextEffect.printAllTextEffects()", "TextColor: "
                + mTextEffects.get(i).getTextColor());

        AppUtils.printLogI("TextEffect.printAllTextEffects()",
                "Gradient: " + mTextEffects.get(i).getTextGradientImage());

        AppUtils.printLogI("TextEffect.printAllTextEffects()",
                "ShadowEffect: " + mTextEffects.get(i).getmShadowEffect().getShadowName());

        AppUtils.printLogI("TextEffect.printAllTextEffects()", "FontType: "
                + mTextEffects.get(i).getFontTypeFace());


        AppUtils.printLogI("TextEffect.printAllTextEffects()", "ShadowColor: "
                + mTextEffects.get(i).getShadowColor());

    }

    /**
     * Reads each registered view's quote TextView and logs its Integer tag with its text; any
     * failure, such as a null or non-Integer tag failing the unboxing cast, is caught and only
     * logged.
     */
    public static void printValuesFromView()
    {
        Log.e(tag, "-*-*-*-*-*-*-*-*-*-*-**--*printValuesFromView()-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-");
        try
        {
            for( int i=0 ; i<mViewsAdded.size() ; i++ )
            {
                View mViewChild = mViewsAdded.get(i);
                TextView mTextView = ((TextView)mViewChild.findViewById(R.id.quote_on_image_txt_quote));
                int index = (Integer) mTextView.getTag();
                Log.i(tag+" printValuesFromView()", "Index: "+index+"-->Quote-->"+mTextView.getText());
            }

        }
        catch (Exception e)
        {
            Log.i(tag+" printValuesFromView()", "Sorrry something went wron please try again.");
            e.printStackTrace();
        }
    }

    /**
     * Rewrites the tag of each registered view, its quote text and its edit and remove icons to
     * the view's list index. For example, after the middle of three views is removed, tags 0 and 2
     * become 0 and 1.
     */
    public static void reArrangeTag()
    {
        for( int i=0 ; i<mViewsAdded.size() ; i++ )
        {
            View mViewChild = mViewsAdded.get(i);
            TextView mTextView = ((TextView)mViewChild.findViewById(R.id.quote_on_image_txt_quote));
            ImageView mImageViewEditText = ((ImageView)mViewChild.findViewById(R.id.quote_on_image_img_edit_effects));
            ImageView mImageViewRemove = ((ImageView)mViewChild.findViewById(R.id.quote_on_image_img_remove));

            // Unlike printValuesFromView there is no catch here, so every quote TextView must
            // already carry an Integer tag.
            int index = (Integer) mTextView.getTag();
            Log.i(tag + " reArrangeTag()", "Index: " + index + "-->Quote-->" + mTextView.getText());
            mViewChild.setTag(i);
            mTextView.setTag(i);
            mImageViewEditText.setTag(i);
            mImageViewRemove.setTag(i);
        }

        Log.i(tag + "()", "reArrangeTag() After  Re-arrangements of Tags");
        printValuesFromView();
    }

}
