package com.brivirel.scanner.di

import com.brivirel.scanner.documents.entities.Path
import unnamed.ArgsFactory

/**
 * Supplies the root path as the navigator parameter for multi-file export.
 */
val ExportMultiFilesPathProvider = {
    ArgsFactory.create(Path.root())
}
