/*
 * Reads five positional parameters (path, initial page, source screen name, intent id and camera
 * flag) and passes them, with one scope-resolved dependency first, to DocumentPreviewViewModel.
 */
package com.brivirel.scanner.di

import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.preview.DocumentPreviewViewModel
import com.brivirel.scanner.screen.OpenFromScreen
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as ScreenArgs

internal object DocumentPreviewViewModelDefinition :
    (Scope, ScreenArgs) -> DocumentPreviewViewModel {
    override fun invoke(scope: Scope, args: ScreenArgs): DocumentPreviewViewModel {
        val path = args.get<Path>(0)
        val initPage = args.get<Int>(1)
        // Passed as a String and converted by OpenFromScreen.valueOf below, so it must be a name
        // that valueOf accepts.
        val openFromScreen = args.get<String>(2)
        val intentId = args.get<String>(3)
        val openedFromCamera = args.get<Boolean>(4)
        return DocumentPreviewViewModel(
            scope.get(),
            path,
            initPage,
            OpenFromScreen.valueOf(openFromScreen),
            intentId,
            openedFromCamera
        )
    }
}
