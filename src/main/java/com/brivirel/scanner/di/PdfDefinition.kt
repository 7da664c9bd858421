/*
 * Constructs a new PdfManager around the scope's Context per invocation; parameters are ignored
 * and Koin throws without a Context.
 */
package com.brivirel.scanner.di

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.PdfManager

internal object PdfDefinition : (Scope, ParametersHolder) -> PdfManager {
    override operator fun invoke(scope: Scope, args: ParametersHolder): PdfManager =
        PdfManager(scope.get<Context>())
}
