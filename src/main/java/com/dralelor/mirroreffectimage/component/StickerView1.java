/*
 * Wraps the ImageView's drawable as the content that TransformableView moves, scales and turns.
 * The drawable's intrinsic size is the content size, and the drawable is drawn at that size under
 * the base class's matrix. It starts scaled to fit half the view. Touches on the delete handle and
 * selections are passed to an optional OperationListener; with none set they do nothing.
 */
package com.dralelor.mirroreffectimage.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A sticker: its drawable, starting centred at half the view's size, moved, scaled, turned and
 * deleted by touch.
 */
public class StickerView1 extends TransformableView {

    /**
     * Null until setOperationListener is called; both callbacks check for null before using it.
     */
    private OperationListener operationListener;

    public StickerView1(Context context) {
        super(context);
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    int contentWidth() {
        Drawable drawable = getDrawable();
        return drawable == null ? 0 : drawable.getIntrinsicWidth();
    }

    @Override
    int contentHeight() {
        Drawable drawable = getDrawable();
        return drawable == null ? 0 : drawable.getIntrinsicHeight();
    }

    @Override
    void drawContent(Canvas canvas) {
        Drawable drawable = getDrawable();
        // Bounds are set on each draw, so a drawable swapped in later is drawn at its own size.
        // onDraw returns early while the content size is 0, so a null drawable never reaches this
        // line.
        drawable.setBounds(0, 0, contentWidth(), contentHeight());
        drawable.draw(canvas);
    }

    @Override
    float startScale() {
        // Fits the content into half the view on its tighter side: a 400x200 drawable in a
        // 720x1280 view gives min(360/400, 640/200) = 0.9. onDraw calls this only after both sizes
        // were checked to be positive, so the divisors are not 0.
        return Math.min(getWidth() / 2f / contentWidth(), getHeight() / 2f / contentHeight());
    }

    @Override
    void onDeleteTouched() {
        if (operationListener != null) {
            operationListener.onDeleteClick();
        }
    }

    @Override
    void onSelected() {
        if (operationListener != null) {
            // On each selection, onEdit is called before onTop.
            operationListener.onEdit(this);
            operationListener.onTop(this);
        }
    }

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView1 stickerView);

        void onTop(StickerView1 stickerView);
    }
}
