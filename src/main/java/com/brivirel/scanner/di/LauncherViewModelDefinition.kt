package com.brivirel.scanner.di

import com.brivirel.scanner.launch.LauncherViewModel
import org.koin.core.scope.Scope
import unnamed.ScreenArgs

/**
 * Position 0 carries the Boolean flag; nothing else is parsed.
 */
val LauncherViewModelDefinition: Scope.(ScreenArgs) -> LauncherViewModel = { args: ScreenArgs ->
    val openMainScreen = args.parse<Boolean>(0)
    LauncherViewModel(openMainScreen)
}
