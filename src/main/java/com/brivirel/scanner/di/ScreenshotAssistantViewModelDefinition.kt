/*
 * Builds the screenshot assistant view model with one dependency taken from the Koin scope and
 * does not read the screen arguments it is given.
 */
package com.brivirel.scanner.di

import com.brivirel.scanner.library.ScreenshotAssistantViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as ScreenArgs

internal object ScreenshotAssistantViewModelDefinition : (Scope, ScreenArgs) -> ScreenshotAssistantViewModel {
    override fun invoke(scope: Scope, args: ScreenArgs) = ScreenshotAssistantViewModel(scope.get())
}
