/*
 * Koin factory that ignores the screen arguments and builds the scan session view model with one
 * dependency resolved from the scope by type.
 */
package com.brivirel.scanner.di

import org.koin.core.scope.Scope
import unnamed.ScanSessionViewModel
import org.koin.core.parameter.ParametersHolder as ScreenArgs

private object ScanSessionViewModelDefinition : (Scope, ScreenArgs) -> ScanSessionViewModel {
    override fun invoke(scope: Scope, _args: ScreenArgs): ScanSessionViewModel =
        ScanSessionViewModel(scope.get())
}
