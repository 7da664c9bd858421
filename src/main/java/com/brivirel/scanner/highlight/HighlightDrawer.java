/*
 * Highlight drawing view that gives the base path-drawing view its highlight log as the path and a
 * highlight paint. In finger-touch mode the live path is not drawn directly; it goes into the
 * cache canvas just before the cached bitmap is drawn. updatePaint must be called after changing
 * the style fields, since the paint does not read them itself.
 */
package com.brivirel.scanner.highlight;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.documents.entities.highlight.HighlightType;
import com.brivirel.scanner.premiumPageEdit.PathDrawingView;
import com.brivirel.scanner.premiumPageEdit.RecordingPath;

import kotlin.jvm.functions.Function1;

public final class HighlightDrawer extends PathDrawingView {
    public final HighlightLog log;
    public final HighlightColors colorPalette = new HighlightColors();
    public float strokeScale = 1.0f;
    public HighlightType highlightType = HighlightType.Yellow;
    public float strokeWidth = 3.0f;
    public int alpha = 100;
    public Integer overrideColor = null;
    public boolean fingerTouch = false;
    public final HighlightPaint highlightPaint;

    /**
     * The paint's starting stroke width comes from a dimension resource, and onChanged goes to the
     * base view.
     */
    public HighlightDrawer(Resources resources, kotlin.jvm.functions.a_2 onChanged) {
        super(onChanged);
        this.log = new HighlightLog();
        this.highlightPaint = new HighlightPaint(resources.getDimension(R.dimen.highlight_stroke_width));
    }

    @Override // com.brivirel.scanner.premiumPageEdit.PathDrawingView
    public final RecordingPath getPath() {
        return this.log;
    }

    @Override // com.brivirel.scanner.premiumPageEdit.PathDrawingView
    public final Paint getPaint() {
        return this.highlightPaint;
    }

    @Override // com.brivirel.scanner.premiumPageEdit.PathDrawingView
    public final void drawPath(Canvas canvas) {
        // Skipped here because drawCachedBitmap already put the path into the cache.
        if (this.fingerTouch) {
            return;
        }
        super.drawPath(canvas);
    }

    @Override // com.brivirel.scanner.premiumPageEdit.PathDrawingView
    public final void drawCachedBitmap(Canvas canvas) {
        if (this.fingerTouch) {
            Canvas canvas2 = this.drawCanvas;
            // With no cache canvas yet, only the cached bitmap is drawn.
            if (canvas2 != null) {
                canvas2.drawPath(getPath(), getPaint());
            }
        }
        super.drawCachedBitmap(canvas);
    }

    public final void drawLogToCache() {
        Function1 logDrawer = new HighlightFingerTouchDrawer$drawLogToCacheCanvasWithSamePaint$1(this);
        Canvas canvas = this.drawCanvas;
        // Does nothing when no cache canvas exists.
        if (canvas != null) {
            logDrawer.invoke(canvas);
        }
    }

    public final void updatePaint() {
        HighlightPaint highlightPaint = this.highlightPaint;
        // Type is set before color, so an override color is the last color written.
        highlightPaint.setType(this.highlightType);
        Integer num = this.overrideColor;
        // A null override leaves the paint's color as it is.
        if (num != null) {
            highlightPaint.setColor(num.intValue());
        }
        highlightPaint.setAlpha(this.alpha);
        highlightPaint.setStrokeWidth(this.strokeWidth);
    }
}
