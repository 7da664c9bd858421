/*
 * Builds the camera view model from four positional Koin arguments (destination path, optional
 * scan session path, opening source and imported image count), plus the Application and camera
 * settings resolved from the scope by type.
 */
package com.brivirel.scanner.di

import android.app.Application
import com.brivirel.scanner.camera.CameraViewModel
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.screen.OpenFromDoc
import org.koin.core.scope.Scope
import unnamed.CameraSettings
import org.koin.core.parameter.ParametersHolder as ScreenArgs

private object CameraViewModelDefinition : (Scope, ScreenArgs) -> CameraViewModel {
    override fun invoke(scope: Scope, args: ScreenArgs): CameraViewModel {
        val destinationPath = args.elementAt<Path>(0, Path::class)
        // The second argument may be null, so it is read as a nullable path and replaced with the
        // default path further down.
        val scanSessionPath = args.elementAt<Path?>(1, Path::class)
        val openedFromDoc = args.elementAt<OpenFromDoc>(2, OpenFromDoc::class)
        // Index 3 must hold an Int, so callers must keep this argument order.
        val numberImportedImages = args.elementAt<Int>(3, Int::class)
        return CameraViewModel(
            appContext = scope.get<Application>(),
            cameraSettings = scope.get<CameraSettings>(),
            destinationPath = destinationPath,
            // Without a session path the default path is used
            scanSessionPath = scanSessionPath ?: Path.defaultPath(),
            openedFromDoc = openedFromDoc,
            numberImportedImages = numberImportedImages,
        )
    }
}
