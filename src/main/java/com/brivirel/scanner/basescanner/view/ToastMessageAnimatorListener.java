/*
 * Drives the toast text view through a fade animation: kind 0 fades it out and leaves it hidden,
 * and any other kind fades it in and leaves it fully opaque. Every kind makes the view visible
 * when the animation starts and detaches its listeners on cancel.
 */
package com.brivirel.scanner.basescanner.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ToastMessageAnimatorListener extends AnimatorListenerAdapter {

    public final int kind;
    public final ToastMessageTextView view;

    public ToastMessageAnimatorListener(ToastMessageTextView toastMessageTextView, int kind) {
        this.kind = kind;
        view = toastMessageTextView;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        // Both branches remove every listener from the animator, so a cancelled run stops reaching
        // this object.
        switch (kind) {
            case 0:
                animation.removeAllListeners();
                break;
            default:
                animation.removeAllListeners();
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 0:
                // After a fade-out, alpha 0 together with GONE keeps the view hidden and out of
                // layout; for either kind, targetAlpha goes back to -1 once the run ends.
                view.setAlpha(0f);
                view.setVisibility(View.GONE);
                view.targetAlpha = -1f;
                break;
            default:
                view.setAlpha(1f);
                view.targetAlpha = -1f;
                break;
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        switch (kind) {
            case 0:
                view.setVisibility(View.VISIBLE);
                break;
            default:
                view.setVisibility(View.VISIBLE);
                break;
        }
    }
}
