/*
 * Creates a ResetPasswordViewModel with no dependencies; the screen arguments passed in by Koin
 * are ignored.
 */
package com.brivirel.scanner.di

import com.brivirel.scanner.auth.forgot.ResetPasswordViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as ScreenArgs

val ResetPasswordViewModelDefinition: Scope.(ScreenArgs) -> ResetPasswordViewModel = {
    ResetPasswordViewModel()
}
