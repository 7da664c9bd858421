/*
 * Turns consent-manager changes into a stored data-sharing consent value. start registers this
 * listener, and stop removes it. When the manager is already initialized, start calls
 * onInitialized right away, before the listener is added. On each consent change it reads the
 * status of groups "4" and "5". It saves GRANTED only when both equal 1, and UNDEFINED when either
 * is -1. Any other combination is saved as DENIED.
 */
package com.brivirel.android.transaction.manager.analytics.tracker.consent

import androidx.annotation.Keep
import com.brivirel.android.transaction.manager.util.ConsentPrefs
import com.brivirel.android.transaction.manager.util.DataSharingConsent
import com.brivirel.consent.ConsentException
import com.brivirel.consent.ConsentListener
import com.brivirel.consent.ConsentManager

@Keep
class DataSharingConsentTrackerImpl : ConsentTracker, ConsentListener {

    override fun start() {
        ConsentManager.also {
            if (it.isInitialized) onInitialized()
            it.listeners.add(this)
        }
    }

    override fun stop() {
        ConsentManager.also {
            it.listeners.remove(this)
        }
    }

    override fun onInitialized() {
    }

    override fun onShow() {
    }

    override fun onDismiss() {
    }

    override fun onError(e: ConsentException) {
    }

    override fun onConsentChanged() {
        // A status of -1 leaves the group's consent undefined; without an SDK it counts as not given.
        val status4 = ConsentManager.sdk?.getConsentStatusForGroupId("4")
        // A missing SDK gives a null status, which becomes false here rather than null.
        val granted4 = if (status4 == -1) null else status4 == 1
        val status5 = ConsentManager.sdk?.getConsentStatusForGroupId("5")
        val granted5 = if (status5 == -1) null else status5 == 1
        // Examples: 1 and 1 give GRANTED, 1 and 0 give DENIED, and 1 and -1 give UNDEFINED.
        ConsentPrefs.saveConsent(
            if (granted4 != null && granted5 != null) {
                if (granted4 && granted5) {
                    DataSharingConsent.GRANTED
                } else {
                    DataSharingConsent.DENIED
                }
            } else {
                DataSharingConsent.UNDEFINED
            }
        )
    }
}
