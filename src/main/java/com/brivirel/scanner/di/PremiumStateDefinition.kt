/*
 * Hands out the premiumState flow of the scope's PremiumStatusWatcher rather than creating a new
 * object.
 */
package com.brivirel.scanner.di

import com.brivirel.scanner.premium.PremiumStatusWatcher
import org.koin.core.scope.Scope
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.parameter.ParametersHolder as ScreenArgs

internal object PremiumStateDefinition : (Scope, ScreenArgs) -> StateFlow<@JvmSuppressWildcards Boolean> {
    override fun invoke(scope: Scope, args: ScreenArgs): StateFlow<Boolean> {
        return scope.get<PremiumStatusWatcher>().premiumState
    }
}
