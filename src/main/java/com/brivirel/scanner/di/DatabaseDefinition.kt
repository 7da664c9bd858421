/*
 * Constructs a Database from the scope's Context on each invocation, ignoring parameters; Koin
 * throws if no Context resolves.
 */
package com.brivirel.scanner.di

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.Database

internal object DatabaseDefinition : (Scope, ParametersHolder) -> Database {
    override operator fun invoke(scope: Scope, args: ParametersHolder): Database =
        Database(scope.get<Context>())
}
