package com.dralelor.mirroreffectimage.TextEffects_Files.texteffects_gradients;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.EmbossMaskFilter;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

public class TextEffectsUtils {

    /**
     * Switches the view to a software layer so that mask filters are drawn.
     *
     * @param view TextView
     */
    @TargetApi(android.os.Build.VERSION_CODES.HONEYCOMB)
    public static void setSoftwareLayerType(View view) {
        // Mask filters such as blur and emboss are drawn only in a software layer, so this must
        // precede setting one.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

    }

    /**
     * Shows the blur style name in the text view and applies a blur mask filter of that style.
     */
    public static void applyBlurMaskFilter(TextView textView, BlurMaskFilter.Blur style) {

        // setLayerType exists only from HONEYCOMB on, hence the guard around every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setSoftwareLayerType(textView);
        }

        textView.setText(style.name());

        BlurMaskFilter filter;
        // Blur radius is a tenth of the text size read before the size is changed below, e.g. 40px
        // text gives a 4px radius.
        filter = new BlurMaskFilter(textView.getTextSize() / 10, style);
        textView.getPaint().setMaskFilter(filter);
        // This replaces all existing paint flags rather than adding to them.
        textView.setPaintFlags(Paint.LINEAR_TEXT_FLAG);
        // Changing text size afterwards does not update the radius already computed from the old
        // size.
        textView.setTextSize(30f);
    }

    /**
     * Applies a blur mask filter of the given style to the text view.
     */
    public static void applyBlurMaskFilter_NEW(TextView textView, BlurMaskFilter.Blur style) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setSoftwareLayerType(textView);
        }

        BlurMaskFilter filter;
        filter = new BlurMaskFilter(textView.getTextSize() / 10, style);
        textView.getPaint().setMaskFilter(filter);
        textView.setPaintFlags(Paint.LINEAR_TEXT_FLAG);
    }

    /**
     * Applies an emboss mask filter to the text view.
     * <p/>
     * -- Parameters
     * 1) direction      array of 3 scalars [x, y, z] specifying the direction of the light source
     * 2) ambient        0...1 amount of ambient light
     * 3) specular       coefficient for specular highlights (e.g. 8)
     * 4) blurRadius     amount to blur before applying lighting (e.g. 3)
     */
    public static void applyEmbossMaskFilter(TextView textView, float[] direction, float ambient, float specular, float blurRadius) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setSoftwareLayerType(textView);
        }

        EmbossMaskFilter filter;
        filter = new EmbossMaskFilter(direction, ambient, specular, blurRadius);
        textView.getPaint().setMaskFilter(filter);
        textView.setPaintFlags(Paint.LINEAR_TEXT_FLAG);

    }


    /**
     * Fills the text with the given drawable resource tiled in both directions; the image is
     * decoded on each call.
     */
    public static void applyImageGradientEffect(Context mContext, TextView mTextView, int imageId) {

        Bitmap image = BitmapFactory.decodeResource(mContext.getResources(), imageId);
        Shader imageShader = new BitmapShader(image, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        mTextView.getPaint().setShader(imageShader);
    }
}
