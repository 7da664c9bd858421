/*
 * Holds a reset-password screen's error, loading and email state as LiveData, each filtered so
 * that equal values posted back to back reach observers once. Both methods run in coroutines
 * started by ScopedViewModel's launch and post values instead of setting them.
 */
package com.brivirel.scanner.auth.forgot

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brivirel.platforms.auth.MosaicAuth
import com.brivirel.scanner.auth.NoNetworkException
import kotlinx.coroutines.launch
import androidx.lifecycle.distinctUntilChanged
import com.brivirel.ktandroid.arch.SingleLiveEvent
import com.brivirel.scanner.basescanner.jobScoped.ScopedViewModel

class ResetPasswordViewModel : ScopedViewModel() {

    private val mutableError = MutableLiveData<RuntimeException?>()
    val error: LiveData<RuntimeException?> = mutableError.distinctUntilChanged()

    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading.distinctUntilChanged()

    private val mutableEmail = SingleLiveEvent<String>()
    /**
     * Because of this filter, submitting the same address twice in a row emits it only once.
     */
    val email: LiveData<String> = mutableEmail.distinctUntilChanged()

    fun noNetworkError() {
        launch {
            mutableError.postValue(NoNetworkException())
        }
    }

    fun resetPassword(
        email: String
    ) {
        launch {
            try {
                mutableLoading.postValue(true)
                // Loading is posted true before this call; on success the error is cleared before
                // the email is published.
                MosaicAuth.register(email)
                mutableError.postValue(null)
                mutableEmail.postValue(email)
                mutableLoading.postValue(false)
            } catch (e: RuntimeException) {
                // Only RuntimeException is caught; the failure is published and loading returns to
                // false.
                mutableError.postValue(e)
                mutableLoading.postValue(false)
            }
        }
    }
}
