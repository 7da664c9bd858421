package com.brivirel.scanner.di

import org.koin.core.module.Module
import org.koin.core.qualifier.named

/**
 * Adds ads definitions as factories, so Koin caches neither one.
 */
internal object AdsModuleDefinitions : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Koin calls this again on every resolution of the type.
        module.factory { AdsConsentManagerDefinition(this, it) }
        module.factory { AdsSessionTrackerDefinition(this, it) }
        // The premium state that the banner and the native ad screen follow.
        module.single(named("premiumStateFlow")) { PremiumStateDefinition(this, it) }
    }
}
