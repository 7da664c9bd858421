/*
 * Creates a PageBoundsUpdater wired to the DocumentEditor and page storage that the Koin scope
 * provides; parameters are not used.
 */
package com.brivirel.scanner.di

import org.koin.core.scope.Scope
import unnamed.PageBoundsUpdater
import org.koin.core.parameter.ParametersHolder as ScreenArgs

internal object PageBoundsUpdaterDefinition : (Scope, ScreenArgs) -> PageBoundsUpdater {
    override fun invoke(scope: Scope, args: ScreenArgs): PageBoundsUpdater {
        return PageBoundsUpdater(documentEditor = scope.get(), pageStorage = scope.get())
    }
}
