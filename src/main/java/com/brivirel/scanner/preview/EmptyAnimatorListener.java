/*
 * Animator listener that leaves every callback empty, so an animation's end has no side effects.
 */
package com.brivirel.scanner.preview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class EmptyAnimatorListener extends AnimatorListenerAdapter {

  @Override
  public final void onAnimationEnd(Animator animator) {
  }
}
