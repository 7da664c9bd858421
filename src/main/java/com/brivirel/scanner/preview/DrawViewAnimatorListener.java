/*
 * Runs one of two actions on a DrawView when an animation ends: kind 0 clears the overlay bitmap,
 * the image, and the highlight state's entries and history, and any other kind calls
 * setActiveDrawView(true).
 */
package com.brivirel.scanner.preview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.brivirel.scanner.highlight.DrawView;
import com.brivirel.scanner.highlight.HighlightState;

public final class DrawViewAnimatorListener
  extends AnimatorListenerAdapter {

  public final int kind;
  public final DrawView drawView;

  @Override
  public final void onAnimationEnd(Animator animator) {
    int k;
    DrawView d;

    k = this.kind;
    d = this.drawView;

    switch (k) {
    // default comes first but still matches only kinds other than 0.
    default:
      d.setActiveDrawView(true);

      return;
    case 0: {
      d.setOverlayBitmap(null);
      d.setImageDrawable(null);
      HighlightState state = d.drawer.highlightState;
      state.entries.clear();
      state.history.clear();
    }
    }
  }

  public DrawViewAnimatorListener(final DrawView view, final int kind) {
    super();

    this.kind = kind;
    this.drawView = view;
  }
}
