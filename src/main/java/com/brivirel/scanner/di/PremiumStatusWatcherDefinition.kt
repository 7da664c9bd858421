/*
 * Constructs a PremiumStatusWatcher from two dependencies resolved from the Koin scope;
 * PremiumStateDefinition gets a watcher from the scope to read its premiumState.
 */
package com.brivirel.scanner.di

import com.brivirel.scanner.premium.PremiumStatusWatcher
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as ScreenArgs

internal object PremiumStatusWatcherDefinition :
    (Scope, ScreenArgs) -> PremiumStatusWatcher {
    override fun invoke(scope: Scope, args: ScreenArgs): PremiumStatusWatcher {
        return PremiumStatusWatcher(scope.get(), scope.get())
    }
}
