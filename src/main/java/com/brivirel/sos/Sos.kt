package com.brivirel.sos

import android.content.Context
import com.brivirel.billing.client.billing.BillingManager
import com.brivirel.scanner.abTest.SegmentConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Shows the offer screen that the chooser picks for the given trigger (spot).
 */
fun show(cdsTrigger: String) {
    SosManager.launch(Dispatchers.Main) { showSpot(cdsTrigger, null, null) }
}

/**
 * Each call builds a new billing manager; nothing is cached or reused.
 */
fun Context.createBillingClient(): BillingManager = BillingManager(this, null)

/**
 * Publishes the given segment config, from which the chooser is prepared again.
 */
fun update(config: SegmentConfig) {
    SosManager.launch { SosManager.updateChooser(config) }
}
