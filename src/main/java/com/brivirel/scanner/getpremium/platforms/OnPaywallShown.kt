/*
 * Records a paywall impression in the view model's scope: it bumps the stored paywall count, then
 * builds a payload of trigger source, first-paywall flag and paywall type and logs it as
 * paywall_shown.
 */
package com.brivirel.scanner.getpremium.platforms

import androidx.lifecycle.viewModelScope
import com.brivirel.scanner.getpremium.platforms.staticUi.webui.WebUiPaywallViewModel
import com.dormevan.core.serialization.KeyValue
import com.dormevan.core.serialization.SerializableMap
import com.dormevan.oracle.impl.create
import com.dormevan.pico.domain.entities.PicoEvent
import com.bumptech.glide.e_2
import com.google.crypto.tink.internal.t
import kotlinx.coroutines.launch

/**
 * Handles paywall shown events by updating the paywall count and then logging the event.
 */
internal fun PaywallViewModel.onPaywallShown() {
    viewModelScope.launch {
        // Must complete first because it sets isFirstPaywall, which the payload reads below.
        incrementPaywallCount()
        // A missing arguments bundle or source key gives an empty trigger.
        val source = arguments?.getString("source") ?: ""
        val eventData = SerializableMap()
        eventData.map.putAll(
            mapOf("trigger" to source, "is_first_paywall" to isFirstPaywall) +
                    t.volatile_(
                        KeyValue("paywall_type", (this@onPaywallShown as WebUiPaywallViewModel).title)
                    ).map
        )
        e_2.private_(eventLogger, PicoEvent.create("paywall_shown", eventData))
    }
}
