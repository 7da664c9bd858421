/*
 * Builds a Tracker from the scope's Context each time the definition runs; the parameters holder
 * is never consulted.
 */
package com.brivirel.scanner.di

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.Tracker

internal object TrackerDefinition : (Scope, ParametersHolder) -> Tracker {
    override operator fun invoke(scope: Scope, args: ParametersHolder): Tracker =
        Tracker(scope.get<Context>())
}
