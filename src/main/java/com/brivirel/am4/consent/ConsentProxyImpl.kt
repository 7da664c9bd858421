/*
 * Mirrors consent into the session once init is called. A coroutine forwards each new non-null
 * session state to the shared ConsentSessionCollector. Promotional email and push consent
 * callbacks each write a user property holding the lowercased consent name; for example, true
 * becomes "authorized". Nothing happens until init runs.
 */
package com.brivirel.am4.consent

import androidx.annotation.Keep
import com.brivirel.am4.SessionManager
import com.brivirel.android.analytics.DataCollectionConsent
import com.brivirel.consent.ConsentManager
import com.brivirel.consent.PromotionalConsentListener
import com.brivirel.am4.core.local.parseEventData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import java.util.Locale

@Keep
internal class ConsentProxyImpl : ConsentInitializer, PromotionalConsentListener {

    private val innerScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    private fun toConsent(b: Boolean) =
        when (b) {
            true -> DataCollectionConsent.AUTHORIZED
            false -> DataCollectionConsent.DENIED
        }

    private fun initCurrentState() {
        // Null states and consecutive repeats are dropped, so the collector sees only real
        // changes.
        innerScope.launch {
            SessionManager
                .state
                .filter { it != null }
                .distinctUntilChanged()
                .collect(ConsentSessionCollector.instance)
        }
    }


    override fun init() {
        initCurrentState()
        // Registers this object so consent changes reach the two overrides below.
        ConsentManager.promotionalListeners.add(this)
    }

    override fun onPromotionalEmailConsentChanged(value: Boolean) {
        SessionManager.setUserProperty(
            ConsentSettings.emailConsentKey.value,
            toConsent(value).name.lowercase(Locale.US)
        )
    }

    override fun onPromotionalPushConsentChanged(value: Boolean) {
        SessionManager.setUserProperty(
            ConsentSettings.pushConsentKey.value,
            toConsent(value).name.lowercase(Locale.US)
        )
    }
}
