/*
 * Draws the text twice on every frame: first as an outline in bt_stroke_color and stroke_width,
 * then filled in the view's own text color on top, which gives the text a colored border. Each
 * setter stores its value and calls invalidate() so the new look shows on the next draw. Two of
 * the setters also add a shadow layer.
 */
package com.dralelor.mirroreffectimage.MyWidgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dralelor.mirroreffectimage.AppUtils.AppConstant;

public class MyTextView extends TextView {
	int stroke_width = 5;
	/**
	 * Color 0 is fully transparent in Android, so no outline shows until a color is set.
	 */
	int bt_stroke_color = 0;

	public MyTextView(Context context) {
		super(context);
	}

	public MyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void set_stroke(int stroke) {
		stroke_width = stroke;
		invalidate();
	}

	public void set_bt_stroke_color(int stroke_color) {
		bt_stroke_color = stroke_color;
		invalidate();
	}

	/**
	 * Same as set_bt_stroke_color, plus a blurred shadow (radius 5, offset 1,1) in
	 * AppConstant.SHADOW_COLOR.
	 */
	public void set_bt_stroke_Spooky_color(int stroke_color) {
		bt_stroke_color = stroke_color;
		this.setShadowLayer(5, 1, 1, AppConstant.SHADOW_COLOR);
		invalidate();
	}

	/**
	 * Same as set_bt_stroke_color, plus a tighter gray shadow (radius 2, offset 3,3).
	 */
	public void set_bt_stroke_Etherel_color(int stroke_color) {
		bt_stroke_color = stroke_color;
		this.setShadowLayer(2, 3, 3, Color.GRAY);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {

		// The color is saved first because the outline pass overwrites the text color, and the
		// fill pass must put it back.
		int textColor = getTextColors().getDefaultColor();
		this.setTextColor(bt_stroke_color);
		this.getPaint().setStrokeWidth(stroke_width);
		this.getPaint().setStyle(Paint.Style.STROKE);
		super.onDraw(canvas);

		// The fill pass resets stroke width and style so the filled glyphs are drawn over the
		// outline, leaving only the border visible.
		this.setTextColor(textColor);
		this.getPaint().setStrokeWidth(0);
		this.getPaint().setStyle(Paint.Style.FILL);
		super.onDraw(canvas);
	}

}
