/*
 * Koin factory that returns a new intro feature view model on each call and uses nothing from the
 * scope or the screen arguments.
 */
package com.brivirel.scanner.di

import com.brivirel.scanner.library.intro.IntroFeatureViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as ScreenArgs

internal object IntroFeatureViewModelDefinition : (Scope, ScreenArgs) -> IntroFeatureViewModel {
    override fun invoke(scope: Scope, _args: ScreenArgs) =
        IntroFeatureViewModel()
}
