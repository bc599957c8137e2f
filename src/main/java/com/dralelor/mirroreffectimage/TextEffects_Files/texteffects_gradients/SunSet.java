/*
 * Text view that paints its text with a blue, red and orange gradient, rebuilt in onSizeChanged so
 * its span follows the current width.
 */
package com.dralelor.mirroreffectimage.TextEffects_Files.texteffects_gradients;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dralelor.mirroreffectimage.R;

public class SunSet extends TextView {

    public SunSet(Context context) {
        super(context);
    }

    public SunSet(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SunSet(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        int[] flaming_image = new int[]{getResources().getColor(R.color.sunset_blue),
                getResources().getColor(R.color.sunset_red),
                getResources().getColor(R.color.sunset_orange)};

        // Colours are spaced evenly because positions is null; the vertical axis of length w is
        // then turned 120 degrees, giving a slanted band that MIRROR tiling reflects rather than
        // repeats.
        Shader mShader = new LinearGradient(0, 0, 0, w, flaming_image, null, Shader.TileMode.MIRROR);
        Matrix matrix = new Matrix();
        matrix.setRotate(120);
        mShader.setLocalMatrix(matrix);
        getPaint().setShader(mShader);
    }

}
