/*
 * Resolves an ImageStorage from Koin on every invocation, preferring the component's own scope and
 * falling back to the root scope.
 */
package com.brivirel.scanner.preview

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import unnamed.ImageStorage

class ImageStorageInjection(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<ImageStorage> {
    /**
     * Both branches pass the same qualifier and parameters; only the scope lookup differs.
     */
    override fun invoke(): ImageStorage = if (component is KoinScopeComponent) {
        component.scope.get(ImageStorage::class, qualifier, parameters)
    } else {
        component.getKoin().scopeRegistry.rootScope.get(ImageStorage::class, qualifier, parameters)
    }
}
