/*
 * Animates two points of a page outline together. On each frame it writes both interpolated points
 * into the shared points array, then DrawablePageBounds recomputes validity and bounds and
 * notifies its listeners and onUpdate callback.
 */
package com.brivirel.scanner.editor.state;

import android.animation.ValueAnimator;

import app.common.util.math.anim.helpers.Interpolation;

public final class RectAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final float startX1;
    public final float endX1;
    public final float startY1;
    public final float endY1;
    public final float startX2;
    public final float endX2;
    public final float startY2;
    public final float endY2;
    public final float[] points;
    public final int x1Index;
    public final int y1Index;
    public final int x2Index;
    public final int y2Index;
    public final DrawablePageBounds drawablePageBounds;

    public RectAnimationListener(float startX1, float endX1, float startY1, float endY1, float startX2, float endX2, float startY2, float endY2, float[] points, int x1Index, int y1Index, int x2Index, int y2Index, DrawablePageBounds drawablePageBounds) {
        this.startX1 = startX1;
        this.endX1 = endX1;
        this.startY1 = startY1;
        this.endY1 = endY1;
        this.startX2 = startX2;
        this.endX2 = endX2;
        this.startY2 = startY2;
        this.endY2 = endY2;
        this.points = points;
        this.x1Index = x1Index;
        this.y1Index = y1Index;
        this.x2Index = x2Index;
        this.y2Index = y2Index;
        this.drawablePageBounds = drawablePageBounds;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animated value must be a Float fraction; all four coordinates use that same
        // fraction, so both points move in step.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        float x1 = Interpolation.interpolate(this.endX1, this.startX1, floatValue, this.startX1);
        float y1 = Interpolation.interpolate(this.endY1, this.startY1, floatValue, this.startY1);
        float x2 = Interpolation.interpolate(this.endX2, this.startX2, floatValue, this.startX2);
        float y2 = Interpolation.interpolate(this.endY2, this.startY2, floatValue, this.startY2);
        float[] fArr = this.points;
        // The four index fields pick the slots, and the array is updated in place, so it must be
        // long enough for every one of them.
        fArr[this.x1Index] = x1;
        fArr[this.y1Index] = y1;
        fArr[this.x2Index] = x2;
        fArr[this.y2Index] = y2;
        DrawablePageBounds drawablePageBounds = this.drawablePageBounds;
        // The outline counts as valid only when both points are in bounds; if the first check
        // fails, the second is not run.
        drawablePageBounds.isValid = drawablePageBounds.isInBounds(fArr, this.x1Index) && drawablePageBounds.isInBounds(fArr, this.x2Index);
        // Bounds are recomputed before notifying, so listeners and onUpdate see the values from
        // this frame.
        drawablePageBounds.updateBounds();
        drawablePageBounds.notifyChanged();
        drawablePageBounds.onUpdate.invoke();
    }
}
