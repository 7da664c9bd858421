package com.brivirel.scanner.di

import android.app.Application
import com.brivirel.scanner.businessCard.BusinessCardViewModel
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.screen.OpenFromScreen
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as ScreenArgs

/**
 * Four positional arguments in fixed order: Path, OpenFromScreen, Int page number, String source;
 * callers must match it.
 */
val BusinessCardViewModelDefinition: Scope.(ScreenArgs) -> BusinessCardViewModel = { args: ScreenArgs ->
    val uri = args.parse<Path>(0)
    val screen = args.parse<OpenFromScreen>(1)
    val pageNumber = args.parse<Int>(2)
    val source = args.parse<String>(3)
    BusinessCardViewModel(get<Application>(), uri, screen, pageNumber, source)
}
