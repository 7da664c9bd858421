/*
 * Passes each verification result to a list of callbacks: onResult logs the result, then calls
 * onResult on each listener in list order. The given list is stored as it is, so later changes to
 * it are seen. An element that is not a VerificationCallback fails with ClassCastException.
 */
package com.brivirel.scanner.premium;

import com.brivirel.android.verification.VerificationCallback;
import com.brivirel.android.verification.data.VerificationResult;

import java.util.Iterator;
import java.util.List;

public final class VerificationListenerList implements VerificationCallback {

    public final List listeners;

    public VerificationListenerList(List list) {
        this.listeners = list;
    }

    @Override
    public final void onResult(VerificationResult verificationResult) {
        timber.log.Timber.d("onVerificationResultChanged " + verificationResult);
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            ((VerificationCallback) it.next()).onResult(verificationResult);
        }
    }
}
