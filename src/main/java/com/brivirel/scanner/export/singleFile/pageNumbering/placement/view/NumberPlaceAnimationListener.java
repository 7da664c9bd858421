/*
 * Animator update listener that moves the number on a NumberPlaceImageView. On each frame it
 * derives x and y from the fixed start and end coordinates and the animator's current value,
 * stores them as numberPosition and requests a redraw.
 */
package com.brivirel.scanner.export.singleFile.pageNumbering.placement.view;

import android.animation.ValueAnimator;
import android.graphics.PointF;

public final class NumberPlaceAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final float endX;
    public final int startX;
    public final float endY;
    public final int startY;
    public final NumberPlaceImageView view;

    public NumberPlaceAnimationListener(float endX, int startX, float endY, int startY, NumberPlaceImageView view) {
        this.endX = endX;
        this.startX = startX;
        this.endY = endY;
        this.startY = startY;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator it) {
        // The animator must produce Float values, as ValueAnimator.ofFloat does; any other value
        // type fails this cast with ClassCastException.
        float fraction = (Float) it.getAnimatedValue();
        float newX = androidx.activity.a_2.do_(startX, endX, fraction, endX);
        float newY = androidx.activity.a_2.do_(startY, endY, fraction, endY);
        view.numberPosition = new PointF(newX, newY);
        // Schedules a redraw so the number is drawn at the newly stored position.
        view.invalidate();
    }
}
