/*
 * Animates a drag point on NumberPlaceImageView: each frame of a float ValueAnimator gives new x
 * and y between the integer start and float end coordinates, which this listener stores in the
 * view before asking it to redraw.
 */
package com.brivirel.scanner.export.singleFile.pageNumbering.placement.view;

import app.banner.ui.TextHelpers;

import android.animation.ValueAnimator;
import android.graphics.PointF;

import com.brivirel.scanner.export.singleFile.pageNumbering.position.PageNumberGravity;

public final class NumberPlaceAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
  public final float endX;
  public final int startX;
  public final float endY;
  public final int startY;
  public final NumberPlaceImageView view;

  public NumberPlaceAnimatorListener(final float endX, int startX, final float endY,
    int startY, final NumberPlaceImageView view) {
    this.endX = endX;
    this.startX = startX;
    this.endY = endY;
    this.startY = startY;
    this.view = view;
  }

  @Override
  public final void onAnimationUpdate(final ValueAnimator it) {
    // The animated value is cast to float, so the animator must be built from floats; an int
    // animator throws ClassCastException here.
    float progress = (float) it.getAnimatedValue();
    PageNumberGravity defaultGravity = NumberPlaceImageView.defaultGravity;
    // Moves the drag point between the two coordinates by the animated fraction
    float x = TextHelpers.lerpScaled(startX, this.endX, progress, this.endX);
    float y = TextHelpers.lerpScaled(startY, this.endY, progress, this.endY);
    view.dragPoint = new PointF(x, y);
    // Without invalidate the new point would not be drawn until something else redraws the view.
    view.invalidate();
  }
}
