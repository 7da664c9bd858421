/*
 * Turns Koin lookup of an ExportService into a no-argument function. Each call picks the
 * component's scope or the root scope and requests the service there.
 */
package com.brivirel.scanner.export.singleFile

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import unnamed.ExportService

/**
 * Opting in is needed for the internal scopeRegistry used for the root scope.
 */
@OptIn(KoinInternalApi::class)
class InjectExportServiceLambda(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) :
    () -> ExportService {
        override operator fun invoke(): ExportService {
            // A scoped component resolves from its own scope, any other from the root scope
            val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
            // The stored qualifier and parameter factory are passed unchanged, and null for either
            // is allowed.
            return scope.get(ExportService::class, qualifier, parameters)
        }
    }
