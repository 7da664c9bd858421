/*
 * One-shot listener that, on attach, removes itself and then requests insets; mode 0 calls the
 * View method directly, and any other mode goes through ViewCompat.
 */
package com.brivirel.scanner.basescanner.utils;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class InsetsAttachListener implements View.OnAttachStateChangeListener {
    public final int mode;

    public InsetsAttachListener(int mode) {
        this.mode = mode;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        switch (mode) {
        case 0:
            // Removed first so the request runs once per registration.
            v.removeOnAttachStateChangeListener(this);
            v.requestApplyInsets();
            break;
        default:
            v.removeOnAttachStateChangeListener(this);
            ViewCompat.requestApplyInsets(v);
            break;
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {}
}
