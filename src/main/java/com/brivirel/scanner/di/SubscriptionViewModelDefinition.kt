package com.brivirel.scanner.di

import com.brivirel.scanner.getpremium.SubscriptionViewModel
import org.koin.core.scope.Scope
import unnamed.ScreenArgs

/**
 * Screen arguments are ignored; the constructor takes no dependencies.
 */
val SubscriptionViewModelDefinition: Scope.(ScreenArgs) -> SubscriptionViewModel = {
    SubscriptionViewModel()
}
