/*
 * Supplies a ScannerDependency as a no-argument function, resolving it from Koin anew on each call
 * with the stored qualifier and parameter factory.
 */
package com.brivirel.scanner.camera

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import unnamed.ScannerDependency

class ScannerDependencyProvider(
    private val koinComponent: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ScannerDependency {
    /**
     * Scoped components resolve from their own scope; all others use the global Koin container.
     */
    override fun invoke() = if (koinComponent is KoinScopeComponent) {
        koinComponent.scope.get<ScannerDependency>(qualifier, parameters)
    } else {
        koinComponent.getKoin().get<ScannerDependency>(qualifier, parameters)
    }
}
