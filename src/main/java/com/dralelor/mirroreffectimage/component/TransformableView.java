/*
 * Lets the user move, scale and rotate content that subclasses supply, through one Matrix that
 * maps content coordinates to view coordinates. On the first draw after layout, onDraw places the
 * content centred at the subclass's start scale. After that it draws the content through the
 * matrix and, in edit mode, a border and two handles at the mapped corners. On ACTION_DOWN,
 * onTouchEvent decides whether the delete handle, the scale handle or the content was hit and
 * records that as mode, and later moves change the matrix to match. The hook methods report
 * deletion, selection, the first real movement and taps to the subclass.
 */
package com.dralelor.mirroreffectimage.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * What StickerView1 and BubbleTextView share: content drawn under its own matrix, which the user
 * drags, and scales and turns by a handle. In edit mode a border is drawn with a delete handle
 * (top left) and a scale/rotate handle (bottom right). Touches outside the content and its handles
 * return false so they reach the views below.
 */
abstract class TransformableView extends ImageView {

    /**
     * Gesture modes: set on ACTION_DOWN and reset to MODE_NONE on up and cancel.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_SCALE = 2;

    /**
     * Drawing and hit testing both go through this matrix, so any change to it moves the picture
     * and its touch area together.
     */
    private final Matrix matrix = new Matrix();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint scalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A touch counts as a handle hit within 1.5 times this radius. The scale gesture ignores
     * points closer than this radius to the centre.
     */
    private final float handleRadius;
    /**
     * How far the finger must travel from the down point before the gesture counts as a move
     * rather than a tap.
     */
    private final int touchSlop;
    /**
     * Set by the first onDraw that has a width and is never reset, so later size changes keep the
     * user's transform.
     */
    private boolean placed;
    private boolean isInEdit;
    private int mode = MODE_NONE;
    /**
     * Whether the current gesture has passed touchSlop; this decides between onMoveStarted and
     * onTapped.
     */
    private boolean moved;
    /**
     * The down point serves the slop check and the last point the drag deltas; the last distance
     * and angle from the centre serve the scale/rotate gesture.
     */
    private float downX, downY, lastX, lastY, lastDistance, lastAngle;

    TransformableView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        // 12 dp: at density 2 this is 24 px, so a handle is hit within 36 px of its centre.
        handleRadius = 12 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(Color.WHITE);
        deletePaint.setColor(Color.RED);
        scalePaint.setColor(Color.BLUE);
        markPaint.setColor(Color.WHITE);
        markPaint.setStrokeWidth(2 * density);
    }

    /** The content's size before the matrix; 0 when there is nothing to draw. */
    abstract int contentWidth();

    /**
     * Like contentWidth, but for the height.
     */
    abstract int contentHeight();

    /** Draws the content at its own size; the canvas already holds the matrix. */
    abstract void drawContent(Canvas canvas);

    /** The scale the content starts at, centred in the view. */
    abstract float startScale();

    /**
     * The delete handle was touched in edit mode; the matrix is left as it is.
     */
    abstract void onDeleteTouched();

    /** A touch landed on the content. */
    abstract void onSelected();

    /** The content started to move or turn. */
    void onMoveStarted() {
    }

    /** The content was tapped without moving. */
    void onTapped() {
    }

    public void setInEdit(boolean isInEdit) {
        this.isInEdit = isInEdit;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = contentWidth();
        int h = contentHeight();
        // Nothing is drawn or placed until both sizes are positive, which also keeps startScale
        // from dividing by 0.
        if (w <= 0 || h <= 0) {
            return;
        }
        if (!placed) {
            // Before layout there is no size to centre in, so placement waits for a later draw.
            if (getWidth() == 0) {
                return;
            }
            float scale = startScale();
            matrix.setScale(scale, scale);
            // Centres the scaled content: with w = 400, scale 0.9 and a width of 720, the left
            // edge lands at (720 - 360) / 2 = 180.
            matrix.postTranslate((getWidth() - w * scale) / 2, (getHeight() - h * scale) / 2);
            placed = true;
        }
        // Save and restore keep the matrix away from the border and handles, which are drawn in
        // view coordinates taken from corners().
        canvas.save();
        canvas.concat(matrix);
        drawContent(canvas);
        canvas.restore();

        if (isInEdit) {
            float[] p = corners();
            for (int i = 0; i < 4; i++) {
                // j wraps to 0, so the fourth edge joins the bottom-left corner back to the
                // top-left.
                int j = (i + 1) % 4;
                canvas.drawLine(p[2 * i], p[2 * i + 1], p[2 * j], p[2 * j + 1], borderPaint);
            }
            float r = handleRadius;
            float d = r / 2;
            // The delete handle sits on the mapped top-left corner, with a cross made of two
            // diagonals reaching d to each side; the scale handle sits on the bottom-right corner
            // p[4], p[5].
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
                // The handles are tested before the content, so a handle that overlaps the content
                // takes the touch.
                float[] p = corners();
                moved = false;
                downX = x;
                downY = y;
                // Handles respond only in edit mode; outside it the same spot counts as content or
                // as a miss.
                if (isInEdit && near(x, y, p[0], p[1])) {
                    // Mode stays NONE, so the moves of this gesture are ignored.
                    mode = MODE_NONE;
                    onDeleteTouched();
                    return true;
                }
                if (isInEdit && near(x, y, p[4], p[5])) {
                    mode = MODE_SCALE;
                    float[] c = center();
                    // Starting distance and angle of the finger from the content's centre; each
                    // move is compared with these.
                    lastDistance = (float) Math.hypot(x - c[0], y - c[1]);
                    lastAngle = angle(x, y, c);
                    return true;
                }
                // Returning false on ACTION_DOWN means this view gets no further events of the
                // gesture, so they can go to the views below.
                if (!inside(x, y)) {
                    return false;
                }
                mode = MODE_DRAG;
                lastX = x;
                lastY = y;
                onSelected();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_NONE) {
                    break;
                }
                // onMoveStarted fires at most once per gesture, on the first move more than
                // touchSlop from the down point. Drags already follow the finger inside the slop.
                if (!moved && Math.hypot(x - downX, y - downY) > touchSlop) {
                    moved = true;
                    onMoveStarted();
                }
                if (mode == MODE_DRAG) {
                    // The translation is in view coordinates and is applied after the existing
                    // transform.
                    matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    invalidate();
                } else {
                    float[] c = center();
                    float distance = (float) Math.hypot(x - c[0], y - c[1]);
                    // Too close to the centre would shrink the content to nothing.
                    if (distance < handleRadius) {
                        // lastDistance and lastAngle keep their old values, so the next move far
                        // enough out is measured against the last accepted point.
                        break;
                    }
                    float angle = angle(x, y, c);
                    // The scale is the ratio of the new finger distance to the old one: going from
                    // 100 px to 150 px gives 1.5. It is applied about the centre, followed by the
                    // change of angle, so the centre stays in place.
                    float scale = distance / lastDistance;
                    matrix.postScale(scale, scale, c[0], c[1]);
                    matrix.postRotate(angle - lastAngle, c[0], c[1]);
                    lastDistance = distance;
                    lastAngle = angle;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap is a drag gesture that never passed the slop; handle gestures never call
                // onTapped.
                if (mode == MODE_DRAG && !moved) {
                    onTapped();
                }
                mode = MODE_NONE;
                break;
            case MotionEvent.ACTION_CANCEL:
                mode = MODE_NONE;
                break;
        }
        // Every event after an accepted ACTION_DOWN is consumed.
        return true;
    }

    /** The content's four corners in view coordinates: top left, top right, bottom right, bottom left. */
    private float[] corners() {
        float w = contentWidth();
        float h = contentHeight();
        // The content-space rectangle as x,y pairs, mapped in place.
        float[] p = {0, 0, w, 0, w, h, 0, h};
        matrix.mapPoints(p);
        return p;
    }

    private float[] center() {
        float[] p = corners();
        // Midpoint of the top-left to bottom-right diagonal, which stays the content's centre
        // under any scale, rotation or translation.
        return new float[]{(p[0] + p[4]) / 2, (p[1] + p[5]) / 2};
    }

    private float angle(float x, float y, float[] c) {
        // Degrees from the positive x axis with y pointing down, from -180 to 180. Only
        // differences are used, and a jump across ±180 differs by about 360, which turns the same
        // as the small step.
        return (float) Math.toDegrees(Math.atan2(y - c[1], x - c[0]));
    }

    private boolean near(float x, float y, float px, float py) {
        // 1.5 times the drawn radius, so the touch area is larger than the circle.
        return Math.hypot(x - px, y - py) <= handleRadius * 1.5f;
    }

    private boolean inside(float x, float y) {
        // The touch is mapped back into content coordinates, so the test follows rotation. A
        // matrix that cannot be inverted, such as one with a zero scale, hits nothing.
        Matrix inverse = new Matrix();
        if (contentWidth() <= 0 || !matrix.invert(inverse)) {
            return false;
        }
        float[] p = {x, y};
        inverse.mapPoints(p);
        // Points on the edges count as inside.
        return p[0] >= 0 && p[1] >= 0 && p[0] <= contentWidth() && p[1] <= contentHeight();
    }
}
