/*
 * Resolves SettingsRepository from the scope and returns the Boolean ValueStream from its
 * getFlagStream(); the parameters holder is never read.
 */
package com.brivirel.scanner.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.SettingsRepository
import unnamed.ValueStream

internal object ConsentFlowDefinition : (Scope, ParametersHolder) -> ValueStream<Boolean> {
    override operator fun invoke(scope: Scope, args: ParametersHolder): ValueStream<Boolean> {
        return scope.get<SettingsRepository>().getFlagStream()
    }
}
