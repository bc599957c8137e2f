/*
 * Text view that paints its glyphs with a four-colour fire gradient, from dark yellow through
 * orange and red to dark red. The shader is rebuilt on every size change, because its length
 * depends on the view width w. It is installed on the view's own paint, so all text the view draws
 * uses it.
 */
package com.dralelor.mirroreffectimage.TextEffects_Files.texteffects_gradients;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dralelor.mirroreffectimage.R;

public class FireStyle extends TextView {

    public FireStyle(Context context) {
        super(context);
    }

    public FireStyle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FireStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        int[] flaming_image = new int[]{getResources().getColor(R.color.fire_dark_yellow),
                getResources().getColor(R.color.fire_orange),
                getResources().getColor(R.color.fire_red),
                getResources().getColor(R.color.fire_dark_red)};

        // The gradient axis starts vertical and w pixels long; rotating it 90 degrees lays it
        // along the x axis, and MIRROR tiling reflects the colours back past each w-pixel span
        // instead of repeating them.
        Shader mShader = new LinearGradient(0, 0, 0, w, flaming_image, null, Shader.TileMode.MIRROR);
        Matrix matrix = new Matrix();
        matrix.setRotate(90);
        mShader.setLocalMatrix(matrix);
        getPaint().setShader(mShader);
    }
}
