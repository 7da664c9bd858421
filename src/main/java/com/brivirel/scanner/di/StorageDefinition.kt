/*
 * Constructs a new Storage around the scope's Context per invocation, ignoring parameters; Koin
 * throws if Context is missing.
 */
package com.brivirel.scanner.di

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.Storage

internal object StorageDefinition : (Scope, ParametersHolder) -> Storage {
    override operator fun invoke(scope: Scope, args: ParametersHolder): Storage =
        Storage(scope.get<Context>())
}
