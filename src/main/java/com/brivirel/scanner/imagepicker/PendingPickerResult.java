/*
 * Immutable pairing of a request code with the MutableLiveData kept for that request's results.
 */
package com.brivirel.scanner.imagepicker;

import androidx.lifecycle.MutableLiveData;


public final class PendingPickerResult {
    public final int requestCode;
    public final MutableLiveData results;

    public PendingPickerResult(int requestCode, MutableLiveData singleLiveEvent) {
        this.requestCode = requestCode;
        this.results = singleLiveEvent;
    }
}
