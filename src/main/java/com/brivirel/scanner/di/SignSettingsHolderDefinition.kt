/*
 * Builds a SignSettingsHolder from the crop settings, margin, size and editable flag returned by
 * one AppSettings instance, which is fetched once from the Koin scope.
 */
package com.brivirel.scanner.di

import org.koin.core.scope.Scope
import unnamed.AppSettings
import org.koin.core.parameter.ParametersHolder as ScreenArgs
import unnamed.SignSettingsHolder

internal object SignSettingsHolderDefinition : (Scope, ScreenArgs) -> SignSettingsHolder {

    override fun invoke(scope: Scope, args: ScreenArgs): SignSettingsHolder {
        val settings = scope.get<AppSettings>()
        return SignSettingsHolder(
            cropSettings = settings.getSignCropSettings(),
            margin = settings.getSignMargin(),
            size = settings.getSignSize(),
            editable = settings.getSignEditable()
        )
    }
}
