/*
 * A one-shot attach listener: on the first attach it unregisters itself and asks for insets to be
 * applied again. Detach does nothing.
 */
package com.brivirel.scanner.basescanner.utils;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class OnAttachListener implements View.OnAttachStateChangeListener {
    /**
     * Mode 0 calls View.requestApplyInsets directly; any other value goes through
     * ViewCompat.requestApplyInsets.
     */
    public final int mode;

    public OnAttachListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {}

    @Override
    public final void onViewAttachedToWindow(View v) {
        switch (mode) {
            case 0:
                // Removing the listener first keeps later re-attaches from requesting insets
                // again.
                v.removeOnAttachStateChangeListener(this);
                v.requestApplyInsets();
                return;
            default:
                v.removeOnAttachStateChangeListener(this);
                ViewCompat.requestApplyInsets(v);
                return;
        }
    }
}
