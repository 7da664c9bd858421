/*
 * Turns a Play services task success listener into a Kotlin function call, passing the task result
 * to callback unchanged.
 */
package com.brivirel.scanner.preview.ocr.recognizing;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

public final class OnSuccessCallback implements OnSuccessListener {

    public final int kind;
    public final Function1 callback;

    public OnSuccessCallback(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    // Every kind forwards the result to the callback.
    @Override
    public final void onSuccess(Object it) {
        callback.invoke(it);
    }
}
