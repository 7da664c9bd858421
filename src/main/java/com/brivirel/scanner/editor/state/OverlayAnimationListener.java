/*
 * Moves one corner of a page outline on each animation frame. It writes the interpolated x and y
 * into the shared points array and optionally mirrors them into a linked slot. Then it has
 * DrawablePageBounds recheck validity, recompute bounds and notify listeners.
 */
package com.brivirel.scanner.editor.state;

import android.animation.ValueAnimator;

import app.common.util.math.anim.helpers.Interpolation;

public final class OverlayAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final float startX;
    public final float endX;
    public final float startY;
    public final float endY;
    public final float[] points;
    public final int xIndex;
    public final int yIndex;
    public final boolean updateLinkedPoint;
    public final DrawablePageBounds drawablePageBounds;

    public OverlayAnimationListener(float startX, float endX, float startY, float endY, float[] points, int xIndex, int yIndex, boolean updateLinkedPoint, DrawablePageBounds drawablePageBounds) {
        this.startX = startX;
        this.endX = endX;
        this.startY = startY;
        this.endY = endY;
        this.points = points;
        this.xIndex = xIndex;
        this.yIndex = yIndex;
        this.updateLinkedPoint = updateLinkedPoint;
        this.drawablePageBounds = drawablePageBounds;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values; each coordinate is computed by Interpolation
        // from its start value, end value and this fraction.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        float x = Interpolation.interpolate(this.endX, this.startX, floatValue, this.startX);
        float y = Interpolation.interpolate(this.endY, this.startY, floatValue, this.startY);
        float[] fArr = this.points;
        // The array is changed in place, so the bounds object, which receives the same array, sees
        // the new position at once.
        fArr[this.xIndex] = x;
        fArr[this.yIndex] = y;
        if (this.updateLinkedPoint) {
            // also moves the linked point stored at indices 2 and 7
            fArr[2] = x;
            fArr[7] = y;
        }
        DrawablePageBounds drawablePageBounds = this.drawablePageBounds;
        // Validity is judged only from the point at xIndex, even when the linked slot was also
        // moved.
        drawablePageBounds.isValid = drawablePageBounds.isInBounds(fArr, this.xIndex);
        drawablePageBounds.updateBounds();
        drawablePageBounds.notifyChanged();
        drawablePageBounds.onUpdate.invoke();
    }
}
