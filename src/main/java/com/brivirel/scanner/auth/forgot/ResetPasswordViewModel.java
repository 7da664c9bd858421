/*
 * Holds the reset-password screen's observable state in three holders: errors, loading and toasts.
 * Each holder is stored under two field names that point to one instance. So a value posted
 * through errorLiveData reaches observers of error, and the same goes for the loading and toast
 * pairs.
 */
package com.brivirel.scanner.auth.forgot;

import androidx.lifecycle.MutableLiveData;

import com.brivirel.ktandroid.arch.SingleEventLiveData;
import com.brivirel.scanner.basescanner.jobScoped.ScopedViewModel;

public final class ResetPasswordViewModel extends ScopedViewModel {
    public final MutableLiveData errorLiveData;
    public final MutableLiveData error;
    public final MutableLiveData loadingLiveData;
    public final MutableLiveData loading;
    public final SingleEventLiveData toastEvent;
    public final SingleEventLiveData toast;

    public ResetPasswordViewModel() {
        MutableLiveData mutableLiveData = new MutableLiveData();
        this.errorLiveData = mutableLiveData;
        this.error = mutableLiveData;
        MutableLiveData mutableLiveData2 = new MutableLiveData();
        this.loadingLiveData = mutableLiveData2;
        this.loading = mutableLiveData2;
        // toastEvent and toast share this single SingleEventLiveData instance.
        SingleEventLiveData singleEventLiveData = new SingleEventLiveData();
        this.toastEvent = singleEventLiveData;
        this.toast = singleEventLiveData;
    }
}
