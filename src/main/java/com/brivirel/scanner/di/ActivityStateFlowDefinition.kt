/*
 * Resolves the SettingsRepository from the scope and returns its stream of SettingsState values;
 * the parameters holder is never read.
 */
package com.brivirel.scanner.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.SettingsRepository
import unnamed.SettingsState
import unnamed.ValueStream

internal object ActivityStateFlowDefinition : (Scope, ParametersHolder) -> ValueStream<SettingsState> {
    override operator fun invoke(scope: Scope, args: ParametersHolder): ValueStream<SettingsState> {
        return scope.get<SettingsRepository>().getStateStream()
    }
}
