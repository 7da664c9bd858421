package com.brivirel.scanner.getpremium.platforms

import com.brivirel.scanner.getpremium.PremiumFeatureFlags
import org.koin.core.component.KoinComponent

/**
 * Resolves the [PremiumFeatureFlags] instance from the Koin root scope.
 */
class InjectPremiumFeatureFlags(private val component: KoinComponent) : () -> Any? {
    /**
     * The lookup runs on every call, and Koin's get throws if nothing is registered.
     */
    override fun invoke(): Any? = component.getKoin().scopeRegistry.rootScope.get(PremiumFeatureFlags::class, null, null)
}
