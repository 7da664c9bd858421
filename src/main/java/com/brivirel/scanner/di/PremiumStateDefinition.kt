package com.brivirel.scanner.di

import com.brivirel.scanner.premium.PremiumStatusWatcher
import org.koin.core.scope.Scope
import unnamed.ObservableState
import org.koin.core.parameter.ParametersHolder as ScreenArgs

internal object PremiumStateDefinition : (Scope, ScreenArgs) -> ObservableState<@JvmSuppressWildcards Boolean> {
    override fun invoke(scope: Scope, args: ScreenArgs): ObservableState<Boolean> {
        return scope.get<PremiumStatusWatcher>().premiumState
    }
}
