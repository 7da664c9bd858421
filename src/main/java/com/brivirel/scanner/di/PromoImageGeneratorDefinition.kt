/*
 * Creates a PromoImageGenerator around one dependency that the Koin scope resolves from the
 * constructor's parameter type; parameters are ignored.
 */
package com.brivirel.scanner.di

import com.brivirel.scanner.export.singleFile.promo.PromoImageGenerator
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as ScreenArgs

internal object PromoImageGeneratorDefinition : (Scope, ScreenArgs) -> PromoImageGenerator {
    override fun invoke(scope: Scope, args: ScreenArgs): PromoImageGenerator {
        return PromoImageGenerator(scope.get())
    }
}
