/*
 * Forwards a successful task result, unchanged, to the callback given at construction.
 */
package com.brivirel.scanner.preview.ocr.recognizing;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

public final class RecognitionSuccessListener implements OnSuccessListener {
    public final Function1 callback;
    public final int kind;

    @Override
    public final void onSuccess(Object result) {
        int kind = this.kind;
        Function1 callback = this.callback;

        // Both branches do the same thing, so kind does not change behaviour; unknown kinds fall
        // into the first branch.
        switch (kind) {
            case 0:
            default:
                callback.invoke(result);
                return;

            case 1:
                callback.invoke(result);
                return;
        }
    }

    public RecognitionSuccessListener(int kind, Function1 callback) {
        this.kind = kind;

        // Each kind stores the callback the same way.
        switch (kind) {
            case 0:
            default:
                this.callback = callback;
                return;

            case 1:
                this.callback = callback;
                return;
        }
    }
}
