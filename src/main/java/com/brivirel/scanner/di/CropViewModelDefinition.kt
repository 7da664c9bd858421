/*
 * Builds a CropViewModel with pageId taken from parameter 0, source from parameter 1, and the
 * application resolved from the Koin scope.
 */
package com.brivirel.scanner.di

import com.brivirel.scanner.editor.crop.CropViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as ScreenArgs

internal object CropViewModelDefinition : (Scope, ScreenArgs) -> CropViewModel {
    override fun invoke(scope: Scope, args: ScreenArgs): CropViewModel {
        // The positions are fixed, so callers must pass the page id first and the source second.
        return CropViewModel(
            pageId = args.get(0),
            source = args.get(1),
            application = scope.get()
        )
    }
}
