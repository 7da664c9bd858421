/*
 * Creates a new NotificationHelper from the scope's Context per invocation; the parameters are
 * ignored and a missing Context makes Koin throw.
 */
package com.brivirel.scanner.di

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.NotificationHelper

internal object NotificationDefinition : (Scope, ParametersHolder) -> NotificationHelper {
    override operator fun invoke(scope: Scope, args: ParametersHolder): NotificationHelper =
        NotificationHelper(scope.get<Context>())
}
