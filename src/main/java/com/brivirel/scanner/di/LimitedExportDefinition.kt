/*
 * Assembles a LimitedExport from two scope lookups, ExportLimitStore then ExportLimitConfig, in
 * that constructor order; if either is unregistered, resolution throws before anything is built.
 */
package com.brivirel.scanner.di

import com.brivirel.scanner.export.singleFile.LimitedExport
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ExportLimitConfig
import unnamed.ExportLimitStore

internal object LimitedExportDefinition : (Scope, ParametersHolder) -> LimitedExport {
    override operator fun invoke(scope: Scope, args: ParametersHolder): LimitedExport =
        LimitedExport(scope.get<ExportLimitStore>(), scope.get<ExportLimitConfig>())
}
