/*
 * Resolves a DocumentRepository from Koin each time it is invoked, using the component's own scope
 * when it has one, otherwise the root scope.
 */
package com.brivirel.scanner.preview

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import unnamed.DocumentRepository

class DocumentRepositoryInjection(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<DocumentRepository> {
    /**
     * Qualifier and parameters are passed unchanged to whichever scope is chosen.
     */
    override fun invoke(): DocumentRepository = if (component is KoinScopeComponent) {
        component.scope.get(DocumentRepository::class, qualifier, parameters)
    } else {
        component.getKoin().scopeRegistry.rootScope.get(DocumentRepository::class, qualifier, parameters)
    }
}
