/*
 * Text view that fills its text with a linear gradient whose colours come from a layout attribute
 * naming an integer array resource, falling back to blue, red and orange when none is given. The
 * constructor reads the attribute once into the colors field. onSizeChanged later builds the
 * slanted, mirrored shader from that field for the current width, so the field must be set before
 * the first layout.
 */
package com.dralelor.mirroreffectimage.TextEffects_Files.texteffects_gradients;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import com.dralelor.mirroreffectimage.R;

public class TextGradientColors extends TextView {

    /**
     * Null until an array resource is found; null selects the fallback colours in onSizeChanged.
     */
    int[] colors = null;

    public TextGradientColors(Context context) {
        super(context);
    }

    public TextGradientColors(Context context, AttributeSet attrs) {
        // Passing textViewStyle keeps the platform's default text view styling when the view is
        // inflated from XML.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TextGradientColors(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read here, also for views inflated from a layout; a view built in code
        // without attributes uses the fallback colours.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.TextGradientColors);
        Log.e("TextGradientColors", "Has Value TextGradientColors_textgradient_colors_entries: " + mTypedArray.hasValue(R.styleable.TextGradientColors_textgradient_colors_entries));

        if (mTypedArray.hasValue(R.styleable.TextGradientColors_textgradient_colors_entries)) {
            // A value that is not a resource reference yields 0, which is skipped so colors stays
            // null.
            int colorref = mTypedArray.getResourceId(R.styleable.TextGradientColors_textgradient_colors_entries, 0);
            if (colorref != 0) {
                colors = getResources().getIntArray(colorref);
            }
        }
        // The typed array is returned to the pool once read and must not be used after this.
        mTypedArray.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        Log.e("TextGradientColors", "onSizeChanged called");

        int[] sunsetGradientColors = new int[]{getResources().getColor(R.color.sunset_blue),
                getResources().getColor(R.color.sunset_red),
                getResources().getColor(R.color.sunset_orange)};

        Shader mShader;
        if (colors != null) {
            mShader = new LinearGradient(0, 0, 0, w, colors, null, Shader.TileMode.MIRROR);
        } else {
            mShader = new LinearGradient(0, 0, 0, w, sunsetGradientColors, null, Shader.TileMode.MIRROR);
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(120);
        mShader.setLocalMatrix(matrix);
        getPaint().setShader(mShader);
    }
}
