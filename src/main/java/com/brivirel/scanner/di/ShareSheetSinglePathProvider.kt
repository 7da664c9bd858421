package com.brivirel.scanner.di

import com.brivirel.scanner.documents.entities.Path
import unnamed.ArgsFactory

/**
 * Root path parameters for the single-document share sheet's navigator.
 */
val ShareSheetSinglePathProvider = {
    ArgsFactory.create(Path.root())
}
