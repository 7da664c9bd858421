package com.brivirel.scanner.di

import com.brivirel.scanner.camera.multiscan.BookScanIntroViewModel
import org.koin.core.scope.Scope
import com.brivirel.scanner.premium.PremiumStatusWatcher
import org.koin.core.parameter.ParametersHolder as ScreenArgs

/**
 * Screen arguments are ignored; only the premium status watcher comes from the scope.
 */
val BookScanIntroViewModelDefinition: Scope.(ScreenArgs) -> BookScanIntroViewModel = {
    BookScanIntroViewModel(get<PremiumStatusWatcher>())
}
