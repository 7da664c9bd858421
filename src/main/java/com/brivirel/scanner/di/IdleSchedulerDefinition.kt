/*
 * Builds an IdleScheduler from the scope's Context and NotificationConfig, so both must be
 * registered; the app module registers the config as a single, shared with Scheduler.
 */
package com.brivirel.scanner.di

import android.content.Context
import com.brivirel.scanner.notifications.retain.IdleScheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.brivirel.scanner.notifications.retain.NotificationConfig

internal object IdleSchedulerDefinition : (Scope, ParametersHolder) -> IdleScheduler {
    override operator fun invoke(scope: Scope, args: ParametersHolder): IdleScheduler =
        IdleScheduler(scope.get<Context>(), scope.get<NotificationConfig>())
}
