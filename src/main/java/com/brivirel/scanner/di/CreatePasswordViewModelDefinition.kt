/*
 * Builds a CreatePasswordViewModel for the document Path given as the only screen argument.
 */
package com.brivirel.scanner.di

import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.password.CreatePasswordViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as ScreenArgs

/**
 * Argument 0 must be a Path; the typed get on the parameters throws if it is missing or of another
 * type.
 */
val CreatePasswordViewModelDefinition: Scope.(ScreenArgs) -> CreatePasswordViewModel = { args: ScreenArgs ->
    val doc = args.get<Path>(0)
    CreatePasswordViewModel(doc)
}
