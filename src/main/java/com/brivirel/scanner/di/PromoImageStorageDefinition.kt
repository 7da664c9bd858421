/*
 * Creates a PromoImageStorage from one scope-resolved dependency, typed by its constructor, and
 * reads no screen parameters.
 */
package com.brivirel.scanner.di

import org.koin.core.scope.Scope
import unnamed.PromoImageStorage
import org.koin.core.parameter.ParametersHolder as ScreenArgs

internal object PromoImageStorageDefinition : (Scope, ScreenArgs) -> PromoImageStorage {
    override fun invoke(scope: Scope, args: ScreenArgs): PromoImageStorage {
        return PromoImageStorage(scope.get())
    }
}
