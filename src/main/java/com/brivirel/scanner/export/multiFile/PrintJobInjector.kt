/*
 * Resolves a PrintJob from Koin each time it is invoked, with the given qualifier and parameters,
 * so it fits wherever a () -> PrintJob is expected.
 */
package com.brivirel.scanner.export.multiFile

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import unnamed.PrintJob

class PrintJobInjector(
    private val owner: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> PrintJob {

    override fun invoke(): PrintJob {
        // A scope-aware owner resolves from its own scope; any other KoinComponent falls back to
        // the root scope.
        val scope = if (owner is KoinScopeComponent) {
            owner.scope
        } else {
            owner.getKoin().scopeRegistry.rootScope
        }
        return scope.get(qualifier = qualifier, parameters = parameters)
    }
}
