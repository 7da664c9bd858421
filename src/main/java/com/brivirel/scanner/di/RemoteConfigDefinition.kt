/*
 * Satisfies requests for RemoteConfig with a RemoteConfigHolder built from one scope-resolved
 * dependency, so callers see only the RemoteConfig type.
 */
package com.brivirel.scanner.di

import com.brivirel.scanner.settings.remoteConfig.RemoteConfigHolder
import org.koin.core.scope.Scope
import unnamed.RemoteConfig
import org.koin.core.parameter.ParametersHolder as ScreenArgs

internal object RemoteConfigDefinition : (Scope, ScreenArgs) -> RemoteConfig {

    override fun invoke(scope: Scope, args: ScreenArgs): RemoteConfig {
        return RemoteConfigHolder(scope.get())
    }
}
