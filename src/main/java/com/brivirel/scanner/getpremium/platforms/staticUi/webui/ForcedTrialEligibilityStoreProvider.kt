/*
 * Supplies a ForcedTrialEligibilityStore on demand by resolving it from the given component's Koin
 * container on every invocation.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.webui

import com.brivirel.scanner.bsplibs.secretmenu.ForcedTrialEligibilityStore
import org.koin.core.component.KoinComponent

internal class ForcedTrialEligibilityStoreProvider(
    private val component: KoinComponent
) : () -> ForcedTrialEligibilityStore {
    override fun invoke(): ForcedTrialEligibilityStore = component
        .getKoin()
        .get()
}
