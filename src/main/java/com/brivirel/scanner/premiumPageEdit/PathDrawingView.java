/*
 * Turns touch events into freehand strokes. The stroke in progress is built in a RecordingPath,
 * and each finished stroke is painted onto an off-screen bitmap. Subclasses supply the paint and
 * the path, and drawCachedBitmap and drawPath render the committed and the live strokes.
 * resizeCanvas must succeed before strokes can be committed, since until then drawCanvas is null.
 * Every handled touch step calls onChanged.
 */
package com.brivirel.scanner.premiumPageEdit;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import kotlin.jvm.functions.Function0;

public abstract class PathDrawingView {
    public final Function0 onChanged;
    public Canvas drawCanvas;
    public Bitmap cachedBitmap;
    public float lastX;
    public float lastY;
    public PathDrawingView(Function0 onChanged) {
        this.onChanged = onChanged;
    }

    public final void notifyChanged() {
        onChanged.invoke();
    }

    public abstract Paint getPaint();
    public abstract RecordingPath getPath();



    public void drawCachedBitmap(Canvas canvas) {
        if (cachedBitmap != null) {
            canvas.drawBitmap(cachedBitmap, 0, 0, null);
        }
    }

    public void drawPath(Canvas canvas) {
        canvas.drawPath(getPath(), getPaint());
    }

    /**
     * A zero or negative size returns early and keeps the old bitmap. A successful call replaces
     * it with a blank bitmap, so earlier committed strokes are dropped.
     */
    public final void resizeCanvas(int w, int h) {
        if (w <= 0) {
            return;
        }
        if (h <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        if (bitmap != null) {
            this.cachedBitmap = bitmap;
            this.drawCanvas = new Canvas(cachedBitmap);
        }
    }

    public final void onTouchEvent(MotionEvent event, float x, float y) {
        timber.log.Timber.d("event  " + event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getPath().reset();
                getPath().recordMove(x, y);
                lastX = x;
                lastY = y;
                notifyChanged();
                break;

            case MotionEvent.ACTION_UP:
                // The stroke ends with a line to the lift point and is painted into the bitmap.
                // The path is then reset, so without a canvas the stroke is simply lost.
                getPath().recordLine(x, y);

                if (drawCanvas != null) {
                    drawCanvas.drawPath(getPath(), getPaint());
                }

                getPath().reset();
                notifyChanged();
                break;

            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(x - lastX);
                float dy = Math.abs(y - lastY);
                // Moves under 4 on both axes are skipped, and lastX and lastY stay put. For
                // example, from (0,0) a move to (3,2) is skipped, while (5,1) adds a quad with
                // control (0,0) ending at (2.5,0.5).
                if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
                    getPath().recordQuad(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                    lastX = x;
                    lastY = y;
                }
                notifyChanged();
                break;

        }
    }


    private static final float TOUCH_TOLERANCE = 4;
}
