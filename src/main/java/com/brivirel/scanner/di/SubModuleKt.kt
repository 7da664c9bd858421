@file:JvmName("SubModuleKt")

package com.brivirel.scanner.di

import android.app.Application
import android.os.Bundle

import com.brivirel.scanner.getpremium.platforms.staticUi.adFree.AdFreeSubscriptionViewModel
import com.brivirel.scanner.getpremium.platforms.staticUi.adFree.AdFreeUpgradeOfferSubscriptionViewModel
import com.brivirel.scanner.getpremium.platforms.staticUi.annualOffer.AnnualOfferViewModel
import com.brivirel.scanner.getpremium.platforms.staticUi.limit.FileLimitSubscriptionViewModel
import com.brivirel.scanner.getpremium.platforms.staticUi.winBack.WinBackSubscriptionViewModel
import com.brivirel.scanner.getpremium.platforms.staticUi.winBackCancel.WinBackCancelSubscriptionViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

import unnamed.ConfigurationOfferViewModel
import unnamed.OfferConfigViewModel
import unnamed.PremiumOfferViewModel
import unnamed.PremiumSettingsViewModel
import unnamed.PremiumMainViewModel
import unnamed.PremiumPromoViewModel
import unnamed.WelcomeOfferViewModel
import unnamed.TrialOfferViewModel
import unnamed.SubscriptionDetailsViewModel
import unnamed.SubscriptionPlansViewModel
import unnamed.UpgradeOfferViewModel
import unnamed.LaunchOfferViewModel

/**
 * Subscription screen view models; each one is created from the Bundle passed
 * as the first parameter and the Application resolved from the scope.
 */
val subModule = module {
    // Callers must pass the Bundle through parametersOf. Koin reads the first parameter as a
    // Bundle, so a missing or differently typed argument fails when the view model is resolved,
    // not at startup.
    viewModel { (bundle: Bundle) -> AnnualOfferViewModel(bundle, get()) }
    // Argument order differs here. The Premium view models take the resolved dependency first and
    // the Bundle second, unlike the offer models around them.
    viewModel { (bundle: Bundle) -> PremiumOfferViewModel(get(), bundle) }
    viewModel { (bundle: Bundle) -> PremiumSettingsViewModel(get(), bundle) }
    viewModel { (bundle: Bundle) -> PremiumMainViewModel(
        get(),
        bundle
    )
    }
    viewModel { (bundle: Bundle) -> PremiumPromoViewModel(
        get(),
        bundle
    )
    }

    viewModel { (bundle: Bundle) -> WelcomeOfferViewModel(bundle, get()) }
    viewModel { (bundle: Bundle) -> TrialOfferViewModel(bundle, get()) }
    viewModel { (bundle: Bundle) -> SubscriptionDetailsViewModel(bundle, get()) }
    viewModel { (bundle: Bundle) -> SubscriptionPlansViewModel(bundle, get()) }
    viewModel { (bundle: Bundle) -> WinBackSubscriptionViewModel(bundle, get()) }
    viewModel { (bundle: Bundle) -> WinBackCancelSubscriptionViewModel(bundle, get()) }
    viewModel { (bundle: Bundle) -> ConfigurationOfferViewModel(bundle, get()) }
    viewModel { (bundle: Bundle) -> UpgradeOfferViewModel(bundle, get()) }
    viewModel { (bundle: Bundle) -> LaunchOfferViewModel(bundle, get()) }
    viewModel { (bundle: Bundle) -> OfferConfigViewModel(bundle, get()) }

    viewModel { (bundle: Bundle) -> FileLimitSubscriptionViewModel(bundle, get()) }
    // Declaring the type as Application fixes what get() resolves to. These two constructors, like
    // the Premium ones, take the Bundle second.
    viewModel { (extra: Bundle) ->
        val application: Application = get()
        AdFreeSubscriptionViewModel(application, extra)
    }
    viewModel { (extra: Bundle) ->
        val application: Application = get()
        AdFreeUpgradeOfferSubscriptionViewModel(application, extra)
    }
}
