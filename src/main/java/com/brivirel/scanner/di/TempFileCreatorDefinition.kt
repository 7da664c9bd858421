/*
 * Returns a new TempFileCreator from its no-argument constructor; neither the scope nor the
 * parameters are used.
 */
package com.brivirel.scanner.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as ScreenArgs
import unnamed.TempFileCreator

internal object TempFileCreatorDefinition : (Scope, ScreenArgs) -> TempFileCreator {
    override fun invoke(scope: Scope, args: ScreenArgs): TempFileCreator {
        return TempFileCreator()
    }
}
