/*
 * Draws a bubble bitmap with wrapped, centred text inside it as the content of a
 * TransformableView. The base class calls the overridden size, draw and touch hooks. Changing the
 * bitmap or the text drops the cached StaticLayout, and the next draw rebuilds it at the bubble's
 * width. Each touch hook forwards to a single OperationListener and does nothing when none is set.
 */
package com.dralelor.mirroreffectimage.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

/**
 * A speech bubble with text inside, starting centred and shrunk to fit the view if needed; moved,
 * scaled, turned and deleted by touch. A tap on it asks for its text.
 */
public class BubbleTextView extends TransformableView {

    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bubble;
    private String text = "";
    private StaticLayout textLayout;
    private OperationListener operationListener;

    /** fontSize is in sp; a null typeface means the default one. The id is not used. */
    public BubbleTextView(Context context, int color, long id, int fontSize, Typeface typeface) {
        super(context);
        textPaint.setColor(color);
        // The size is converted from sp to pixels; for example, 20 sp becomes 40 px at a scaled
        // density of 2.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, fontSize, getResources().getDisplayMetrics()));
        textPaint.setTypeface(typeface);
    }

    public void setImageResource1(Bitmap bitmap) {
        bubble = bitmap;
        // The text width depends on the bitmap, so the layout must be rebuilt.
        textLayout = null;
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        // Forces the next draw to lay out the new text.
        textLayout = null;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    int contentWidth() {
        // 0 until a bitmap is set.
        return bubble == null ? 0 : bubble.getWidth();
    }

    @Override
    int contentHeight() {
        return bubble == null ? 0 : bubble.getHeight();
    }

    @Override
    void drawContent(Canvas canvas) {
        // Relies on setImageResource1 having set a bitmap.
        int w = bubble.getWidth();
        int h = bubble.getHeight();
        canvas.drawBitmap(bubble, 0, 0, null);
        // The text area is the bubble's body: inset from the sides and above the tail.
        float left = w * 0.1f;
        float top = h * 0.08f;
        float bottom = h * 0.72f;
        if (textLayout == null) {
            // The text wraps at 80% of the bubble's width, which matches the 10% inset on each
            // side.
            textLayout = new StaticLayout(text, textPaint, (int) (w * 0.8f), Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
        }
        // The text is centred vertically in the band from 8% to 72% of the height. For a 500×400
        // bubble the band is 32 to 288; text 100 px tall starts at 32 + 78 = 110. Text taller than
        // the band starts at its top.
        canvas.translate(left, top + Math.max(0, (bottom - top - textLayout.getHeight()) / 2));
        textLayout.draw(canvas);
    }

    @Override
    float startScale() {
        // Only ever shrinks the bubble to fit the view: for a 540×960 view and a 1080×600 bubble,
        // min(0.5, 1.6) gives 0.5; a smaller bubble stays at 1.
        return Math.min(1f, Math.min((float) getWidth() / contentWidth(), (float) getHeight() / contentHeight()));
    }

    @Override
    void onDeleteTouched() {
        if (operationListener != null) {
            operationListener.onDeleteClick();
        }
    }

    @Override
    void onSelected() {
        // Selection reports onEdit before onTop.
        if (operationListener != null) {
            operationListener.onEdit(this);
            operationListener.onTop(this);
        }
    }

    @Override
    void onMoveStarted() {
        if (operationListener != null) {
            operationListener.onEdit2(this);
        }
    }

    @Override
    void onTapped() {
        if (operationListener != null) {
            operationListener.onClick(this);
        }
    }

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(BubbleTextView bubbleTextView);

        void onEdit2(BubbleTextView bubbleTextView);

        void onClick(BubbleTextView bubbleTextView);

        void onTop(BubbleTextView bubbleTextView);
    }
}
