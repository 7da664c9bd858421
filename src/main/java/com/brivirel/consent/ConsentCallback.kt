/*
 * Handles the result of starting the consent SDK. On failure it wraps the message in a
 * ConsentException and passes it to every ConsentManager listener. On success it marks the manager
 * initialized, notifies the listeners and registers the two promotional-consent receivers on the
 * application context. onFinished runs in both cases.
 */
package com.brivirel.consent

import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.brivirel.android.AppContext
import com.brivirel.scanner.basescanner.view.TimerListener
import com.lansano.otpublishers.headless.Public.OTCallback
import com.lansano.otpublishers.headless.Public.Response.OTResponse

class ConsentCallback(@JvmField val onFinished: () -> Unit) : OTCallback, TimerListener {

    override fun onFailure(response: OTResponse) {
        response.responseCode
        val error = ConsentException(response.responseMessage)
        ConsentManager.listeners.forEach { it.onError(error) }
        // On failure, onFinished runs only after the listeners have received the error.
        onFinished()
    }

    override fun onSuccess(response: OTResponse) {
        // Set before onFinished and the listener callbacks, so a showConsentScreen call made from
        // them passes its initialized check.
        ConsentManager.initialized = true
        onFinished()
        ConsentManager.listeners.forEach { it.onInitialized() }

        with(AppContext.app) {
            val sessionFilter = IntentFilter("373a8060-4a93-432c-9c6e-e565733938f6")
            // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out of these receivers.
            ContextCompat.registerReceiver(
                this,
                ConsentManager.sessionReceiver,
                sessionFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
            val initFilter = IntentFilter("52f6c1e4-e984-4ca8-a699-8c33efe9f8d9")
            ContextCompat.registerReceiver(
                this,
                ConsentManager.initReceiver,
                initFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
    }
}
