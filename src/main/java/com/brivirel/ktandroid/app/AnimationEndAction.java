/*
 * Animation listener that runs one of two end actions, chosen by kind. Kind 0 detaches the
 * listener and calls a stored callback. Any other kind hides the view referenced by a ShutterSound
 * target. Start and repeat events are ignored.
 */
package com.brivirel.ktandroid.app;

import android.view.View;
import android.view.animation.Animation;

import com.brivirel.scanner.basescanner.ShutterSound;

import kotlin.jvm.functions.Function0;

public final class AnimationEndAction implements Animation.AnimationListener {

    public final int kind;
    public final Object target;

    public AnimationEndAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                // Clearing the listener before invoking keeps the callback from running a second
                // time if the animation is reused.
                animation.setAnimationListener(null);
                ((Function0) obj).invoke();
                return;
            default:
                View view = (View) ((ShutterSound) obj).listenerRef.get();
                // The referenced view may already be gone, so null is skipped; 8 is View.GONE.
                if (view != null) {
                    view.setVisibility(8);
                }
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
