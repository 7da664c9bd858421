/*
 * Creates a SubscriptionViewModel with no dependencies; the screen arguments passed in by Koin are
 * ignored.
 */
package com.brivirel.scanner.di

import com.brivirel.scanner.getpremium.SubscriptionViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as ScreenArgs

val SubscriptionViewModelDefinition: Scope.(ScreenArgs) -> SubscriptionViewModel = {
    SubscriptionViewModel()
}
