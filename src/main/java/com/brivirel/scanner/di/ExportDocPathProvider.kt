/*
 * Supplies Koin parameters holding Path.root for resolving the single-document export navigator.
 */
package com.brivirel.scanner.di

import com.brivirel.scanner.documents.entities.Path
import org.koin.core.parameter.parametersOf

/**
 * Used by ExportDocViewModelDefinition so its DocumentNavigator starts at Path.root.
 */
val ExportDocPathProvider = {
    parametersOf(Path.root)
}
