/*
 * Builds a BusinessCardViewModel from four positional screen arguments plus the Application
 * resolved from the Koin scope.
 */
package com.brivirel.scanner.di

import android.app.Application
import com.brivirel.scanner.businessCard.BusinessCardViewModel
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.screen.OpenFromScreen
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as ScreenArgs

/**
 * Index 0 is the Path, 1 the OpenFromScreen, 2 the page number and 3 an optional source string; a
 * null source becomes an empty string through orEmpty, so callers may pass null there.
 */
val BusinessCardViewModelDefinition: Scope.(ScreenArgs) -> BusinessCardViewModel = { args: ScreenArgs ->
    val uri = args.get<Path>(0)
    val screen = args.get<OpenFromScreen>(1)
    val pageNumber = args.get<Int>(2)
    val source = args.get<String?>(3).orEmpty()
    BusinessCardViewModel(get<Application>(), uri, screen, pageNumber, source)
}
