/*
 * Builds a ShareSheetMultiViewModel from the list of SharableDoc at screen argument 0 plus the
 * Application and DocumentRepository from the Koin scope.
 */
package com.brivirel.scanner.di

import android.app.Application
import com.brivirel.scanner.documents.db.DocumentRepository
import com.brivirel.scanner.documents.entities.SharableDoc
import com.brivirel.scanner.export.sharesheet.ShareSheetMultiViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as ScreenArgs

/**
 * Unlike the single-document sheet, no page number or premium dependency is passed; the document
 * list is the only positional argument.
 */
internal val ShareSheetMultiViewModelDefinition: Scope.(ScreenArgs) -> ShareSheetMultiViewModel = { args: ScreenArgs ->
    val docs = args.get<List<SharableDoc>>(0)
    ShareSheetMultiViewModel(
        get<Application>(),
        get<DocumentRepository>(),
        docs
    )
}
