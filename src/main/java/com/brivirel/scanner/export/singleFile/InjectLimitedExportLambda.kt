/*
 * Wraps a Koin lookup of LimitedExport in a function value, so callers can obtain the instance
 * lazily from the component's own or the root scope.
 */
package com.brivirel.scanner.export.singleFile

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * The opt-in covers the internal scopeRegistry access.
 */
@OptIn(KoinInternalApi::class)
class InjectLimitedExportLambda(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) :
    () -> LimitedExport {
        override operator fun invoke(): LimitedExport {
            // A scoped component resolves from its own scope, any other from the root scope
            val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
            // The qualifier chooses among LimitedExport definitions, null meaning the default.
            return scope.get(LimitedExport::class, qualifier, parameters)
        }
    }
