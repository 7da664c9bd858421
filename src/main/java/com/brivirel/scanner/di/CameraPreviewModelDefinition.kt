/*
 * Koin factory that ignores its scope and screen arguments and returns a new camera preview model
 * on each call.
 */
package com.brivirel.scanner.di

import org.koin.core.scope.Scope
import unnamed.CameraPreviewModel
import org.koin.core.parameter.ParametersHolder as ScreenArgs

private object CameraPreviewModelDefinition : (Scope, ScreenArgs) -> CameraPreviewModel {
    override fun invoke(scope: Scope, _args: ScreenArgs): CameraPreviewModel =
        CameraPreviewModel()
}
