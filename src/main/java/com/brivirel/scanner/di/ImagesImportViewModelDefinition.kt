/*
 * Creates a new images import view model for each request, taking the target path from the first
 * screen argument and the application from the Koin scope.
 */
package com.brivirel.scanner.di

import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.library.ImagesImportViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as ScreenArgs

internal object ImagesImportViewModelDefinition : (Scope, ScreenArgs) -> ImagesImportViewModel {
    override fun invoke(scope: Scope, args: ScreenArgs): ImagesImportViewModel {
        val path = args.elementAt<Path>(0, Path::class)
        return ImagesImportViewModel(
            application = scope.get(),
            path = path,
        )
    }
}
