package com.brivirel.scanner.imagepicker;

import androidx.lifecycle.MutableLiveData;

import com.brivirel.ktandroid.arch.SingleLiveEvent;

/**
 * Pairs a request code with the event that receives its outcome.
 */
public final class PendingPickerResult {
    public final int requestCode;
    public final MutableLiveData results;

    public PendingPickerResult(int i, SingleLiveEvent singleLiveEvent) {
        this.requestCode = i;
        this.results = singleLiveEvent;
    }
}
