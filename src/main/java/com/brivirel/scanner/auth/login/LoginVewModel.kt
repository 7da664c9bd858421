/*
 * Runs a sign-in through MosaicAuth in a coroutine started by the view model and reports the
 * outcome on three observable streams: loading, error and the signed-in user. Observers first see
 * loading set to true. On success the error is cleared and the user is posted; on failure the
 * exception is posted instead. Loading returns to false on both paths.
 */
package com.brivirel.scanner.auth.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brivirel.platforms.auth.MosaicAuth
import com.brivirel.scanner.auth.NoNetworkException
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.web.LoginErrorEvent
import com.brivirel.scanner.analytics.event.web.LoginSuccessEvent
import kotlinx.coroutines.launch
import com.brivirel.ktandroid.arch.SingleLiveEvent
import com.brivirel.platforms.auth.model.MosaicUser
import com.brivirel.scanner.basescanner.jobScoped.ScopedViewModel

class LoginVewModel : ScopedViewModel() {
    private val loginResultSource = SingleLiveEvent<MosaicUser>()
    val loginResult: LiveData<MosaicUser> = loginResultSource

    private val errorSource = MutableLiveData<RuntimeException>()
    val error: LiveData<RuntimeException> = errorSource

    private val loadingSource = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingSource

    fun loginUser(email: String, password: String) {
        launch {
            try {
                loadingSource.postValue(true)
                val result = MosaicAuth.login(email, password)
                // Clearing the error before posting the user lets the screen drop a message left
                // over from an earlier failed attempt.
                errorSource.postValue(null)
                loginResultSource.postValue(result)
                AnalyticsManager.tracker.track(LoginSuccessEvent())
                loadingSource.postValue(false)
            } catch (exception: RuntimeException) {
                // Only RuntimeException is handled here; the failure is tracked for analytics.
                errorSource.postValue(exception)
                AnalyticsManager.tracker.track(LoginErrorEvent())
                loadingSource.postValue(false)
            }
        }
    }

    /**
     * Posts to the same error stream as login failures, so one observer handles both; loading is
     * left as it is.
     */
    fun noNetworkError() {
        launch {
            errorSource.postValue(NoNetworkException())
        }
    }
}
