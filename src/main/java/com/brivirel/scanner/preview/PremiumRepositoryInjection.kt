/*
 * Resolves a PremiumRepository from Koin on each invocation, looking in the component's own scope
 * when available and otherwise in the root scope.
 */
package com.brivirel.scanner.preview

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import unnamed.PremiumRepository

class PremiumRepositoryInjection(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<PremiumRepository> {
    /**
     * The type check picks the scope; qualifier and parameters are forwarded as given, including
     * null.
     */
    override fun invoke(): PremiumRepository = if (component is KoinScopeComponent) {
        component.scope.get(PremiumRepository::class, qualifier, parameters)
    } else {
        component.getKoin().scopeRegistry.rootScope.get(PremiumRepository::class, qualifier, parameters)
    }
}
