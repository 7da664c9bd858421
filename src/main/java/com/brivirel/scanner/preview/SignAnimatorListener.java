/*
 * When an animation ends, puts an EditPageSignImageView into a locked, empty state: interrupts
 * disabled, draw view inactive, image removed, and its SignPlacementController locked with all
 * signatures cleared.
 */
package com.brivirel.scanner.preview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.brivirel.scanner.sign.place.view.EditPageSignImageView;
import com.brivirel.scanner.sign.place.view.SignPlacementController;

public final class SignAnimatorListener extends AnimatorListenerAdapter {

  /**
   * Both fields are typed Object and cast only in onAnimationEnd; the constructor accepts only the
   * right types, so those casts hold.
   */
  public final Object view;
  public final Object fragment;

  @Override
  public final void onAnimationEnd(Animator animator) {
    EditPageSignImageView v = (EditPageSignImageView) view;
    v.setDisableInterrupt(true);
    v.setActiveDrawView(false);
    v.setImageDrawable(null);

    SignPlacementController c = v.signs;
      // The controller is locked before its signatures are cleared.
      c.locked = true;
      c.signatures.clear();
    SignPlacementController slots = ((DocumentPreviewFragment) fragment).signSlotsController;
  }

    public SignAnimatorListener(EditPageSignImageView view, DocumentPreviewFragment fragment) {
        this.view = view;
        this.fragment = fragment;
    }
}
