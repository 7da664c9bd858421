/*
 * Supplies a CameraDependency as a no-argument function, resolving it from Koin afresh on every
 * call with the stored qualifier and parameter factory rather than holding an instance.
 */
package com.brivirel.scanner.camera

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import unnamed.CameraDependency

class CameraDependencyProvider(
    private val koinComponent: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> CameraDependency {
    /**
     * A component that has its own scope resolves from that scope; any other component falls back
     * to the global Koin container.
     */
    override fun invoke() = if (koinComponent is KoinScopeComponent) {
        koinComponent.scope.get<CameraDependency>(qualifier, parameters)
    } else {
        koinComponent.getKoin().get<CameraDependency>(qualifier, parameters)
    }
}
