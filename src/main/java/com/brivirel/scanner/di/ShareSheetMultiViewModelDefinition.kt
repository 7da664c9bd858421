package com.brivirel.scanner.di

import android.app.Application
import android.net.Uri
import com.brivirel.scanner.documents.DocumentNavigator
import com.brivirel.scanner.export.sharesheet.ShareSheetMultiViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as ScreenArgs

/**
 * Only position 0 is read: the Uris of the images to share; navigator starts at root.
 */
val ShareSheetMultiViewModelDefinition: Scope.(ScreenArgs) -> ShareSheetMultiViewModel = { args: ScreenArgs ->
    val images = args.parse<List<Uri>>(0)
    ShareSheetMultiViewModel(
        get<Application>(),
        get<DocumentNavigator>(parameters = ShareSheetMultiPathProvider),
        images
    )
}
