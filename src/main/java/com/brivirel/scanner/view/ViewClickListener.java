package com.brivirel.scanner.view;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Click listener that forwards the clicked view to a Kotlin callback and discards the callback's
 * result.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final int mode;
    public final Function1 callback;

    public ViewClickListener(int mode, Function1 callback) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        // Mode 0 and every other mode take the same path.
        switch(this.mode) {
            case 0:
                this.callback.invoke(v);
                break;
            default:
                this.callback.invoke(v);
        }

    }
}
