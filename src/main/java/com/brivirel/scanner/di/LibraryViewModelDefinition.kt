/*
 * Creates the library view model from a single path passed as the first screen argument and
 * resolves nothing from the Koin scope.
 */
package com.brivirel.scanner.di

import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.library.LibraryViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as ScreenArgs

internal object LibraryViewModelDefinition : (Scope, ScreenArgs) -> LibraryViewModel {
    override fun invoke(scope: Scope, args: ScreenArgs) =
        LibraryViewModel(args.elementAt<Path>(0, Path::class))
}
