/*
 * Relays a row click to SignLibAdapter with the signature id captured at bind time: action 0 calls
 * onSignatureSelected, and any other value calls onSignatureDeleted. The id is boxed to a Long
 * because the callbacks are untyped Function1 instances.
 */
package com.brivirel.scanner.sign.library;

import android.view.View;

public final class SignLibClickListener implements View.OnClickListener {
    public final int action;
    public final SignLibAdapter adapter;
    public final long signatureId;

    public SignLibClickListener(SignLibAdapter signLibAdapter, long signatureId, int action) {
        this.action = action;
        this.adapter = signLibAdapter;
        this.signatureId = signatureId;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        long signatureId = this.signatureId;
        SignLibAdapter signLibAdapter = this.adapter;
        switch (action) {
            case 0:
                signLibAdapter.onSignatureSelected.invoke(signatureId);
                return;
            default:
                signLibAdapter.onSignatureDeleted.invoke(signatureId);
                return;
        }
    }
}
