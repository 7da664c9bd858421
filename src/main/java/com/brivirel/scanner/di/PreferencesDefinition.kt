/*
 * Answers requests for Preferences with a ContextPreferences built on the scope's Context; callers
 * see only the declared Preferences type.
 */
package com.brivirel.scanner.di

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ContextPreferences
import unnamed.Preferences

internal object PreferencesDefinition : (Scope, ParametersHolder) -> Preferences {
    override operator fun invoke(scope: Scope, args: ParametersHolder): Preferences =
        ContextPreferences(scope.get<Context>())
}
