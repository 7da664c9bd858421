/*
 * Creates a PdfProcessor from a single dependency that Koin resolves by the constructor's
 * parameter type; arguments are unused.
 */
package com.brivirel.scanner.di

import com.brivirel.scanner.pdf.PdfProcessor
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as ScreenArgs

internal object PdfProcessorDefinition : (Scope, ScreenArgs) -> PdfProcessor {

    override fun invoke(scope: Scope, args: ScreenArgs): PdfProcessor {
        return PdfProcessor(scope.get())
    }
}
