/*
 * Serves ResourcesWrapper with an AndroidResourcesWrapper built from the Resources read off the
 * scope's Context when the definition runs, rather than from the Context itself.
 */
package com.brivirel.scanner.di

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.AndroidResourcesWrapper
import unnamed.ResourcesWrapper

internal object ResourcesWrapperDefinition : (Scope, ParametersHolder) -> ResourcesWrapper {
    override operator fun invoke(scope: Scope, args: ParametersHolder): ResourcesWrapper =
        AndroidResourcesWrapper(scope.get<Context>().resources)
}
