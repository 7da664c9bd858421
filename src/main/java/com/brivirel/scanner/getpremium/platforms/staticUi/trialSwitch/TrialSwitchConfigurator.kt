/*
 * Carries the trial-switch screen's settings, including an optional request code, as a parcelable
 * that writes itself into a launch bundle.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.trialSwitch

import android.os.Bundle
import com.brivirel.scanner.analytics.event.PremiumSource
import com.brivirel.scanner.getpremium.OnCloseAction
import com.brivirel.scanner.getpremium.OnPurchasedAction
import com.brivirel.scanner.getpremium.configuration.DefaultConfigurator
import kotlinx.parcelize.Parcelize

@Parcelize
open class TrialSwitchConfigurator(
    override val onCloseAction: OnCloseAction,
    override val onPurchasedAction: OnPurchasedAction,
    override var productIds: Array<String>,
    val source: PremiumSource,
    override val screenKey: String,
    override val mode: Int,
    val requestCode: Int?
) : DefaultConfigurator(
    onCloseAction,
    onPurchasedAction,
    productIds,
    source,
    screenKey,
    mode
) {
    override fun mapBundle(bundle: Bundle) =
        bundle.apply {
            // The key is always "TrialSwitchConfigurator" because the class literal is fixed, so
            // subclasses store under that same key and readers must look it up there.
            putParcelable(TrialSwitchConfigurator::class.java.simpleName, this@TrialSwitchConfigurator)
        }
}
