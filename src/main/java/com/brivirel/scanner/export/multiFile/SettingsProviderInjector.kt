/*
 * Builds a SettingsProvider on every call by looking it up in Koin with the stored qualifier and
 * parameters, so it fits wherever a () -> SettingsProvider is expected.
 */
package com.brivirel.scanner.export.multiFile

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import unnamed.SettingsProvider

class SettingsProviderInjector(
    private val owner: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> SettingsProvider {

    override fun invoke(): SettingsProvider {
        // An owner that is a KoinScopeComponent uses its own scope; a plain KoinComponent uses the
        // Koin root scope instead.
        val scope = if (owner is KoinScopeComponent) {
            owner.scope
        } else {
            owner.getKoin().scopeRegistry.rootScope
        }
        return scope.get(qualifier = qualifier, parameters = parameters)
    }
}
