package com.brivirel.scanner.di

import com.brivirel.scanner.documents.entities.Path
import unnamed.ArgsFactory

/**
 * Root path parameters for the multi-image share sheet's navigator.
 */
val ShareSheetMultiPathProvider = {
    ArgsFactory.create(Path.root())
}
