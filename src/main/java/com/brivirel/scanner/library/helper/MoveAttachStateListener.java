package com.brivirel.scanner.library.helper;

import android.view.View;

/**
 * Clears a dropped card's drag state when its view leaves the list (the moved documents' rows go).
 */
public final class MoveAttachStateListener implements View.OnAttachStateChangeListener {

    public final MoveRecoverAnimation animation;

    public MoveAttachStateListener(MoveRecoverAnimation animation) {
        this.animation = animation;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        ItemTouchCallback.clearView(animation.holder);
        view.removeOnAttachStateChangeListener(this);
    }
}
