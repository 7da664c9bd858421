/*
 * Animation-end handler that ends signature editing on an EditPageSignImageView. It blocks
 * interrupts, turns off drawing, drops the image, then locks the view's SignPlacer and empties its
 * list of signs.
 */
package com.brivirel.scanner.preview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.brivirel.scanner.sign.place.view.EditPageSignImageView;
import com.brivirel.scanner.sign.place.view.SignPlacer;

public final class SignEditEndListener extends AnimatorListenerAdapter {

    /**
     * Typed as Object, but the constructor only accepts an EditPageSignImageView, so the cast in
     * onAnimationEnd holds.
     */
    public final Object view;
    public final Object fragment;

    public SignEditEndListener(EditPageSignImageView view, DocumentPreviewFragment fragment) {
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        EditPageSignImageView view = (EditPageSignImageView) this.view;
        view.setDisableInterrupt(true);
        view.setActiveDrawView(false);
        view.setImageDrawable(null);
        SignPlacer signPlacer = view.getSigns();
        signPlacer.locked = true;
        signPlacer.signs.clear();
    }
}
