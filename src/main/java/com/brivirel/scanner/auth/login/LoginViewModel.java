/*
 * Holds the login screen's observable state: a single-event stream for a successful login, a
 * loading flag and an error message.
 */
package com.brivirel.scanner.auth.login;

import androidx.lifecycle.MutableLiveData;

import com.brivirel.ktandroid.arch.SingleEventLiveData;
import com.brivirel.scanner.basescanner.jobScoped.ScopedViewModel;

public final class LoginViewModel extends ScopedViewModel {
    // Each backing live data is also exposed through a second field
    public final SingleEventLiveData loginSuccessEventSource = new SingleEventLiveData();
    public final SingleEventLiveData loginSuccessEvent = loginSuccessEventSource;
    public final MutableLiveData loadingStateSource = new MutableLiveData<>();
    public final MutableLiveData loadingState = loadingStateSource;
    public final MutableLiveData errorMessageSource = new MutableLiveData<>();
    public final MutableLiveData errorMessage = errorMessageSource;
}
