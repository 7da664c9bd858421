package com.brivirel.scanner.di

import android.app.Application
import com.brivirel.scanner.settings.SettingsViewModel
import org.koin.core.scope.Scope
import com.brivirel.scanner.premium.PremiumStatusWatcher
import org.koin.core.parameter.ParametersHolder as ScreenArgs

/**
 * Screen arguments are ignored; Application and premium status watcher come from the scope.
 */
val SettingsViewModelDefinition: Scope.(ScreenArgs) -> SettingsViewModel = {
    SettingsViewModel(get<Application>(), get<PremiumStatusWatcher>())
}
