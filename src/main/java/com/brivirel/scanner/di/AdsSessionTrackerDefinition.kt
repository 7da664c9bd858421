/*
 * Ignores scope and parameters and returns SessionTracker.getInstance() cast to SessionTracker; a
 * failed cast throws ClassCastException during resolution.
 */
package com.brivirel.scanner.di

import com.brivirel.android.sessiontracker.SessionTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AdsSessionTrackerDefinition
    : (Scope, ParametersHolder) -> SessionTracker {
    override operator fun invoke(scope: Scope, args: ParametersHolder): SessionTracker {
        return SessionTracker.getInstance() as SessionTracker
    }
}
