/*
 * Loads the current account profile in the view model's coroutine scope. On success the profile is
 * posted to user, and an auth failure is posted to error, which delivers it once. The A/B segment
 * config is injected lazily.
 */
package com.brivirel.scanner.getpremium

import androidx.lifecycle.MutableLiveData
import com.brivirel.ktandroid.arch.SingleEventLiveData
import com.brivirel.platforms.auth.MosaicAuth
import com.brivirel.platforms.auth.model.MosaicUser
import com.brivirel.platforms.auth.model.exception.AuthException
import com.brivirel.scanner.abTest.SegmentConfig
import com.brivirel.scanner.basescanner.jobScoped.ScopedViewModel
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SubscriptionViewModel : ScopedViewModel(), KoinComponent {
    private val mutableUser = MutableLiveData<MosaicUser?>()
    /**
     * This is the same object as the private field, typed as mutable, so outside code can also set
     * values.
     */
    val user: MutableLiveData<MosaicUser?> = mutableUser

    private val mutableError = SingleEventLiveData<Throwable>()
    val error: SingleEventLiveData<Throwable> = mutableError

    val abTest: Lazy<SegmentConfig> = inject()

    fun getCurrentMosaicUser() {
        launch {
            try {
                // postValue lets the result be delivered from whatever thread the coroutine
                // resumes on.
                val user = MosaicAuth.getProfile()
                mutableUser.postValue(user)
            } catch (e: AuthException) {
                // Only AuthException is caught; any other failure propagates to the coroutine
                // scope, and nothing is posted.
                mutableError.postValue(e)
            }
        }
    }
}
