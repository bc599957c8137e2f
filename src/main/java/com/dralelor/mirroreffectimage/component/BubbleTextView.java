package com.dralelor.mirroreffectimage.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * A speech bubble with text inside, drawn under its own matrix. It starts centred, shrunk to fit
 * the view if needed. In edit mode a border is drawn with a delete handle (top left) and a
 * scale/rotate handle (bottom right). Touches outside the bubble and its handles return false so
 * they reach the views below.
 */
public class BubbleTextView extends ImageView {

    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_SCALE = 2;

    private final Matrix matrix = new Matrix();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint scalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final float handleRadius;
    private final int touchSlop;
    private final long id;
    private Bitmap bubble;
    private String text = "";
    private StaticLayout textLayout;
    private boolean placed;
    private boolean isInEdit;
    private int mode = MODE_NONE;
    private boolean moved;
    private float downX, downY, lastX, lastY, lastDistance, lastAngle;
    private OperationListener operationListener;

    /** fontSize is in sp; a null typeface means the default one. */
    public BubbleTextView(Context context, int color, long id, int fontSize, Typeface typeface) {
        super(context);
        this.id = id;
        float density = getResources().getDisplayMetrics().density;
        handleRadius = 12 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        textPaint.setColor(color);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, fontSize, getResources().getDisplayMetrics()));
        textPaint.setTypeface(typeface);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(Color.WHITE);
        deletePaint.setColor(Color.RED);
        scalePaint.setColor(Color.BLUE);
        markPaint.setColor(Color.WHITE);
        markPaint.setStrokeWidth(2 * density);
    }

    public void setImageResource1(Bitmap bitmap) {
        bubble = bitmap;
        textLayout = null;
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        textLayout = null;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public void setInEdit(boolean isInEdit) {
        this.isInEdit = isInEdit;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bubble == null) {
            return;
        }
        int w = bubble.getWidth();
        int h = bubble.getHeight();
        if (!placed) {
            if (getWidth() == 0) {
                return;
            }
            float scale = Math.min(1f, Math.min((float) getWidth() / w, (float) getHeight() / h));
            matrix.setScale(scale, scale);
            matrix.postTranslate((getWidth() - w * scale) / 2, (getHeight() - h * scale) / 2);
            placed = true;
        }
        canvas.save();
        canvas.concat(matrix);
        canvas.drawBitmap(bubble, 0, 0, null);
        // The text area is the bubble's body: inset from the sides and above the tail.
        float left = w * 0.1f;
        float top = h * 0.08f;
        float bottom = h * 0.72f;
        if (textLayout == null) {
            textLayout = new StaticLayout(text, textPaint, (int) (w * 0.8f), Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
        }
        canvas.translate(left, top + Math.max(0, (bottom - top - textLayout.getHeight()) / 2));
        textLayout.draw(canvas);
        canvas.restore();

        if (isInEdit) {
            float[] p = corners();
            for (int i = 0; i < 4; i++) {
                int j = (i + 1) % 4;
                canvas.drawLine(p[2 * i], p[2 * i + 1], p[2 * j], p[2 * j + 1], borderPaint);
            }
            float r = handleRadius;
            float d = r / 2;
            canvas.drawCircle(p[0], p[1], r, deletePaint);
            canvas.drawLine(p[0] - d, p[1] - d, p[0] + d, p[1] + d, markPaint);
            canvas.drawLine(p[0] - d, p[1] + d, p[0] + d, p[1] - d, markPaint);
            canvas.drawCircle(p[4], p[5], r, scalePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] p = corners();
                moved = false;
                downX = x;
                downY = y;
                if (isInEdit && near(x, y, p[0], p[1])) {
                    mode = MODE_NONE;
                    if (operationListener != null) {
                        operationListener.onDeleteClick();
                    }
                    return true;
                }
                if (isInEdit && near(x, y, p[4], p[5])) {
                    mode = MODE_SCALE;
                    float[] c = center();
                    lastDistance = (float) Math.hypot(x - c[0], y - c[1]);
                    lastAngle = angle(x, y, c);
                    return true;
                }
                if (!inside(x, y)) {
                    return false;
                }
                mode = MODE_DRAG;
                lastX = x;
                lastY = y;
                if (operationListener != null) {
                    operationListener.onEdit(this);
                    operationListener.onTop(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_NONE) {
                    break;
                }
                if (!moved && Math.hypot(x - downX, y - downY) > touchSlop) {
                    moved = true;
                    if (operationListener != null) {
                        operationListener.onEdit2(this);
                    }
                }
                if (mode == MODE_DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    invalidate();
                } else {
                    float[] c = center();
                    float distance = (float) Math.hypot(x - c[0], y - c[1]);
                    // Too close to the centre would shrink the bubble to nothing.
                    if (distance < handleRadius) {
                        break;
                    }
                    float angle = angle(x, y, c);
                    float scale = distance / lastDistance;
                    matrix.postScale(scale, scale, c[0], c[1]);
                    matrix.postRotate(angle - lastAngle, c[0], c[1]);
                    lastDistance = distance;
                    lastAngle = angle;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap on the bubble itself (not a handle) opens the text input.
                if (mode == MODE_DRAG && !moved && operationListener != null) {
                    operationListener.onClick(this);
                }
                mode = MODE_NONE;
                break;
            case MotionEvent.ACTION_CANCEL:
                mode = MODE_NONE;
                break;
        }
        return true;
    }

    /** The bubble's four corners in view coordinates: top left, top right, bottom right, bottom left. */
    private float[] corners() {
        float w = bubble == null ? 0 : bubble.getWidth();
        float h = bubble == null ? 0 : bubble.getHeight();
        float[] p = {0, 0, w, 0, w, h, 0, h};
        matrix.mapPoints(p);
        return p;
    }

    private float[] center() {
        float[] p = corners();
        return new float[]{(p[0] + p[4]) / 2, (p[1] + p[5]) / 2};
    }

    private float angle(float x, float y, float[] c) {
        return (float) Math.toDegrees(Math.atan2(y - c[1], x - c[0]));
    }

    private boolean near(float x, float y, float px, float py) {
        return Math.hypot(x - px, y - py) <= handleRadius * 1.5f;
    }

    private boolean inside(float x, float y) {
        Matrix inverse = new Matrix();
        if (bubble == null || !matrix.invert(inverse)) {
            return false;
        }
        float[] p = {x, y};
        inverse.mapPoints(p);
        return p[0] >= 0 && p[1] >= 0 && p[0] <= bubble.getWidth() && p[1] <= bubble.getHeight();
    }

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(BubbleTextView bubbleTextView);

        void onEdit2(BubbleTextView bubbleTextView);

        void onClick(BubbleTextView bubbleTextView);

        void onTop(BubbleTextView bubbleTextView);
    }
}
