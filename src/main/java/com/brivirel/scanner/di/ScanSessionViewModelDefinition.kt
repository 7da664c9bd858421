package com.brivirel.scanner.di

import org.koin.core.scope.Scope
import unnamed.ScanSessionViewModel
import unnamed.ScreenArgs

private object ScanSessionViewModelDefinition : (Scope, ScreenArgs) -> ScanSessionViewModel {
    /**
     * Arguments are ignored; the only constructor dependency comes from the scope.
     */
    override fun invoke(scope: Scope, _args: ScreenArgs): ScanSessionViewModel =
        ScanSessionViewModel(scope.get())
}
