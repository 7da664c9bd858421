/*
 * Supplies Koin parameters holding Path.root; each call builds a fresh ParametersHolder.
 */
package com.brivirel.scanner.di

import com.brivirel.scanner.documents.entities.Path
import org.koin.core.parameter.parametersOf

val ShareSheetMultiPathProvider = {
    parametersOf(Path.root)
}
