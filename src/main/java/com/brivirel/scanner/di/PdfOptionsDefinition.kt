/*
 * Returns a new PdfOptions from its no-argument constructor, ignoring both scope and parameters.
 */
package com.brivirel.scanner.di

import org.koin.core.scope.Scope
import unnamed.PdfOptions
import org.koin.core.parameter.ParametersHolder as ScreenArgs

internal object PdfOptionsDefinition : (Scope, ScreenArgs) -> PdfOptions {
    override fun invoke(scope: Scope, args: ScreenArgs): PdfOptions {
        return PdfOptions()
    }
}
