/*
 * Constructs ConfigStorage around the scope's Context, ignoring parameters; sharing depends on
 * whether it is registered as single or factory.
 */
package com.brivirel.scanner.di

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ConfigStorage

internal object ConfigStorageDefinition : (Scope, ParametersHolder) -> ConfigStorage {
    override operator fun invoke(scope: Scope, args: ParametersHolder): ConfigStorage =
        ConfigStorage(scope.get<Context>())
}
