/*
 * Builds a LauncherViewModel from a single Boolean screen argument.
 */
package com.brivirel.scanner.di

import com.brivirel.scanner.launch.LauncherViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as ScreenArgs

/**
 * Argument 0 is the openMainScreen flag, read as a non-null Boolean and passed straight to the
 * constructor.
 */
internal val LauncherViewModelDefinition: Scope.(ScreenArgs) -> LauncherViewModel = { args: ScreenArgs ->
    val openMainScreen = args.get<Boolean>(0)
    LauncherViewModel(openMainScreen)
}
