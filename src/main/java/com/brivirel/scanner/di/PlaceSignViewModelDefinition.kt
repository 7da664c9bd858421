/*
 * Builds a PlaceSignViewModel from the scope's application and the sign size that
 * AppSettings.getSignSize returns when this definition runs.
 */
package com.brivirel.scanner.di

import com.brivirel.scanner.sign.place.PlaceSignViewModel
import org.koin.core.scope.Scope
import unnamed.AppSettings
import org.koin.core.parameter.ParametersHolder as ScreenArgs

internal object PlaceSignViewModelDefinition : (Scope, ScreenArgs) -> PlaceSignViewModel {
    override fun invoke(scope: Scope, args: ScreenArgs): PlaceSignViewModel {
        return PlaceSignViewModel(
            application = scope.get(),
            signSizeOnCapture = scope.get<AppSettings>().getSignSize()
        )
    }
}
