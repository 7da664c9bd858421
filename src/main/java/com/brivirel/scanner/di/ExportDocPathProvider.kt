package com.brivirel.scanner.di

import com.brivirel.scanner.documents.entities.Path
import unnamed.ArgsFactory

/**
 * Navigators resolved with these parameters start from the root path.
 */
val ExportDocPathProvider = {
    ArgsFactory.create(Path.root())
}
