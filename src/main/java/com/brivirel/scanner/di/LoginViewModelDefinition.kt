/*
 * Creates a LoginVewModel with no arguments; neither the screen arguments nor the Koin scope are
 * used.
 */
package com.brivirel.scanner.di

import com.brivirel.scanner.auth.login.LoginVewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as ScreenArgs

val LoginViewModelDefinition: Scope.(ScreenArgs) -> LoginVewModel = {
    LoginVewModel()
}
