/*
 * Resolves AppSettings from Koin on each call, using the component's own scope when it has one and
 * the root scope otherwise.
 */
package com.brivirel.scanner.library

import com.brivirel.scanner.settings.AppSettings
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AppSettingsInjection(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> AppSettings {

    /**
     * The opt-in is required because the fallback reaches the root scope through Koin's internal
     * scope registry.
     */
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    override fun invoke(): AppSettings {
        val scope = (component as? KoinScopeComponent)?.scope
            ?: component.getKoin().scopeRegistry.rootScope
        return scope.get(AppSettings::class, qualifier, parameters)
    }
}
