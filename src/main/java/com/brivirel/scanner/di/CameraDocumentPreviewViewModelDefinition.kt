/*
 * Builds the camera document preview view model from Koin screen arguments, taking the destination
 * folder path from position 0 and the imported image count from position 1, and resolving the
 * context from the scope.
 */
package com.brivirel.scanner.di

import com.brivirel.scanner.camera.preview.CameraDocumentPreviewViewModel
import com.brivirel.scanner.documents.entities.Path
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as ScreenArgs

internal object CameraDocumentPreviewViewModelDefinition :
    (Scope, ScreenArgs) -> CameraDocumentPreviewViewModel {
    override fun invoke(scope: Scope, args: ScreenArgs): CameraDocumentPreviewViewModel {
        // Arguments are read by position, so callers must pass the path first and the count
        // second.
        val destinationFolderPath = args.elementAt<Path>(0, Path::class)
        val numberImportedImages = args.elementAt<Int>(1, Int::class)
        return CameraDocumentPreviewViewModel(
            context = scope.get(),
            documentPath = destinationFolderPath,
            pageCount = numberImportedImages
        )
    }
}
