/*
 * Supplies Koin parameters holding Path.root for the multi-file export navigator.
 */
package com.brivirel.scanner.di

import com.brivirel.scanner.documents.entities.Path
import org.koin.core.parameter.parametersOf

val ExportMultiFilesPathProvider = {
    parametersOf(Path.root)
}
