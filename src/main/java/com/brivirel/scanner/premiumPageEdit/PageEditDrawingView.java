/*
 * A base for freehand drawing. Touch events build a stroke in the subclass's path, which is drawn
 * live. On finger up the stroke is baked into an offscreen bitmap buffer before the subclass
 * commits it. Subclasses supply the path, the paint and what commitPath does, and the invalidate
 * callback asks the host to redraw after each change. initBuffer must run before a stroke ends for
 * it to be baked; without a buffer the stroke is still committed but is not kept in the bitmap.
 */
package com.brivirel.scanner.premiumPageEdit;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

public abstract class PageEditDrawingView {
    public Bitmap bitmap;
    public final kotlin.jvm.functions.Function0 invalidateCallback;
    /**
     * The last accepted touch point; it moves only when a move passes the tolerance.
     */
    public float lastX;
    public float lastY;
    public Canvas canvas;

    public PageEditDrawingView(kotlin.jvm.functions.Function0 invalidateCallback) {
        this.invalidateCallback = invalidateCallback;
    }

    public final void notifyChanged() {
        this.invalidateCallback.invoke();
    }

    public void drawCurrentPath(Canvas canvas) {
        canvas.drawPath(getPath(), getPaint());
    }

    /**
     * Draws nothing until initBuffer has created a buffer.
     */
    public void drawCachedBitmap(Canvas canvas) {
        if (this.bitmap != null) {
            canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, null);
        }
    }

    /**
     * Sizes that are not positive are ignored and any existing buffer is kept. A new buffer starts
     * blank, so strokes baked earlier are not carried over.
     */
    public final void initBuffer(int width, int height) {
        if (width > 0 && height > 0) {
            Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            if (createBitmap != null) {
                this.bitmap = createBitmap;
                this.canvas = new Canvas(createBitmap);
            }
        }
    }

    /**
     * Coordinates come from x and y rather than from the event, so the caller decides the
     * coordinate space.
     */
    public final void onTouchEvent(MotionEvent motionEvent, float x, float y) {
        timber.log.Timber.d("event  " + motionEvent);
        int action = motionEvent.getAction();
        // ACTION_DOWN discards any old path and starts a new one at the touch point.
        if (action == MotionEvent.ACTION_DOWN) {
            getPath().reset();
            getPath().recordMove(x, y);
            this.lastX = x;
            this.lastY = y;
            notifyChanged();
            return;
        }
        // Actions other than down, move and up, such as cancel, are ignored without a redraw.
        if (action != MotionEvent.ACTION_UP) {
            if (action == MotionEvent.ACTION_MOVE) {
                float dx = Math.abs(x - this.lastX);
                float dy = Math.abs(y - this.lastY);
                // Ignore moves shorter than the touch tolerance
                if (dx >= 4.0f || dy >= 4.0f) {
                    RecordingPath path = getPath();
                    float prevX = this.lastX;
                    float prevY = this.lastY;
                    // The previous point is the control point and the midpoint is the end point: a
                    // last point of (0, 0) and a touch at (10, 4) give an end of (5, 2). Because
                    // lastX and lastY move only here, small moves add up: two 2 px steps pass the
                    // tolerance on the second, at 4.
                    path.recordQuad(prevX, prevY, (x + prevX) / 2.0f, (y + prevY) / 2.0f);
                    this.lastX = x;
                    this.lastY = y;
                }
                notifyChanged();
                return;
            }
            return;
        }
        // On ACTION_UP the path is baked and committed before reset, so commitPath still
        // sees the whole stroke.
        getPath().recordLine(x, y);
        Canvas canvas = this.canvas;
        if (canvas != null) {
            canvas.drawPath(getPath(), getPaint());
        }
        commitPath();
        getPath().reset();
        notifyChanged();
    }

    public abstract void commitPath();

    public abstract Paint getPaint();

    public abstract RecordingPath getPath();
}
