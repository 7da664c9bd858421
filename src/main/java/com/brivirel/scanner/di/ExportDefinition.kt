/*
 * Creates a new ExportManager around the scope's Context on each invocation, ignoring parameters;
 * Koin throws if Context is missing.
 */
package com.brivirel.scanner.di

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ExportManager

internal object ExportDefinition : (Scope, ParametersHolder) -> ExportManager {
    override operator fun invoke(scope: Scope, args: ParametersHolder): ExportManager =
        ExportManager(scope.get<Context>())
}
