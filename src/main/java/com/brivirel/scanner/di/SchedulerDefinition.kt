package com.brivirel.scanner.di

import android.content.Context
import com.brivirel.scanner.notifications.retain.Scheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.brivirel.scanner.notifications.retain.NotificationConfig

/**
 * Needs both a Context and a NotificationConfig. Resolution throws if either is missing.
 */
internal object SchedulerDefinition : (Scope, ParametersHolder) -> Scheduler {
    override operator fun invoke(scope: Scope, args: ParametersHolder): Scheduler =
        Scheduler(scope.get<Context>(), scope.get<NotificationConfig>())
}
