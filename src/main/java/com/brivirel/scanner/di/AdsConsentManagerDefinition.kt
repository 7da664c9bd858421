/*
 * Ignores scope and parameters and returns the consent manager held by OptimizerHub.instance, so
 * each resolution yields whatever that instance currently holds.
 */
package com.brivirel.scanner.di

import com.brivirel.ads.OptimizerHub
import com.brivirel.ads.OptimizerConsentManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AdsConsentManagerDefinition
    : (Scope, ParametersHolder) -> OptimizerConsentManager {
    override operator fun invoke(scope: Scope, args: ParametersHolder): OptimizerConsentManager {
        return OptimizerHub.instance.consentManager
    }
}
