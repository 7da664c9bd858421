/*
 * Builds an ExportHelper on demand as a plain function value, asking Koin for it on every call
 * with the qualifier and parameter factory fixed at construction.
 */
package com.brivirel.scanner.export.singleFile

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import unnamed.ExportHelper

/**
 * The opt-in is required because scopeRegistry, read to reach the root scope, is internal Koin
 * API.
 */
@OptIn(KoinInternalApi::class)
class InjectExportHelperLambda(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) :
    () -> ExportHelper {
        override operator fun invoke(): ExportHelper {
            // A scoped component resolves from its own scope, any other from the root scope
            val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
            // A null qualifier selects the unnamed definition, and the parameter factory goes to
            // Koin without being called.
            return scope.get(ExportHelper::class, qualifier, parameters)
        }
    }
