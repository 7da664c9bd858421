/*
 * Builds a PdfGenerator from two dependencies resolved from the Koin scope, each by the type its
 * constructor declares.
 */
package com.brivirel.scanner.di

import com.brivirel.scanner.pdf.PdfGenerator
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as ScreenArgs

internal object PdfGeneratorDefinition :
    (Scope, ScreenArgs) -> PdfGenerator {
    override fun invoke(scope: Scope, args: ScreenArgs): PdfGenerator {
        return PdfGenerator(scope.get(), scope.get())
    }
}
