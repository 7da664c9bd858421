/*
 * Builds a PromoImageUriProvider from a single dependency that Koin resolves from the scope; the
 * screen parameters passed in are not read.
 */
package com.brivirel.scanner.di

import com.brivirel.scanner.export.singleFile.promo.PromoImageUriProvider
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as ScreenArgs

internal object PromoImageUriProviderDefinition : (Scope, ScreenArgs) -> PromoImageUriProvider {
    override fun invoke(scope: Scope, args: ScreenArgs): PromoImageUriProvider {
        return PromoImageUriProvider(scope.get())
    }
}
