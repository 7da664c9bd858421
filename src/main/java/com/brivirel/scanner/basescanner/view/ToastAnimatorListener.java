/*
 * Reacts to fade animations on a ToastMessageTextView. Mode 0 ends with the view transparent and
 * GONE, and any other mode ends with it fully opaque. Both paths make the view VISIBLE when the
 * animation starts and reset targetAlpha to -1 when it ends. On cancel, both remove every listener
 * from the animator, including this one, so later callbacks from that animator no longer reach it.
 */
package com.brivirel.scanner.basescanner.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ToastAnimatorListener extends AnimatorListenerAdapter {
    public final ToastMessageTextView view;
    /**
     * 0 selects the hide path; every other value selects the show path.
     */
    public final int mode;

    public ToastAnimatorListener(ToastMessageTextView view, int mode) {
        super();
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (mode) {
            case 0:
                view.setAlpha(0.0F);
                view.setVisibility(View.GONE);
                view.targetAlpha = -1.0F;
                return;
            default:
                view.setAlpha(1.0F);
                view.targetAlpha = -1.0F;
                return;
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        switch (mode) {
            case 0:
                animation.removeAllListeners();
                return;
            default:
                animation.removeAllListeners();
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        switch (mode) {
            case 0:
                view.setVisibility(View.VISIBLE);
                return;
            default:
                view.setVisibility(View.VISIBLE);
                return;
        }
    }
}
