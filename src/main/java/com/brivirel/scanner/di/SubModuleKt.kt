@file:JvmName("SubModuleKt")

package com.brivirel.scanner.di

import android.app.Application
import android.os.Bundle

import com.brivirel.scanner.getpremium.platforms.staticUi.adFree.AdFreeSubscriptionViewModel
import com.brivirel.scanner.getpremium.platforms.staticUi.adFree.AdFreeUpgradeOfferSubscriptionViewModel
//GAP import com.brivirel.scanner.getpremium.platforms.staticUi.annualOffer.AnnualOfferViewModel
import com.brivirel.scanner.getpremium.platforms.staticUi.limit.FileLimitSubscriptionViewModel
import com.brivirel.scanner.getpremium.platforms.staticUi.playful.PlayfulPaywallViewModel
import com.brivirel.scanner.getpremium.platforms.staticUi.webui.WebUiPaywallSubscription
//GAP import com.brivirel.scanner.getpremium.platforms.staticUi.winBack.WinBackSubscriptionViewModel
import com.brivirel.scanner.getpremium.platforms.staticUi.winBackCancel.WinBackCancelSubscription

import com.brivirel.scanner.getpremium.platforms.staticUi.trialSwitch.TrialCheckSubscriptionConfigurator
import com.brivirel.scanner.getpremium.platforms.staticUi.explanationOffer.ExplanationOfferConfigurator
import com.brivirel.scanner.getpremium.platforms.staticUi.trialSwitch.close.TrialCheckBaseTextSubscription
import com.brivirel.scanner.getpremium.platforms.staticUi.trialSwitch.close.TrialCheckRightSubscription
import com.brivirel.scanner.getpremium.platforms.staticUi.trialSwitch.close.TrialCheckRightTextSubscription
import com.brivirel.scanner.getpremium.platforms.staticUi.trialSwitchCompact.TrialSwitchCompactV1Subscription

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

//GAP import unnamed.ConfigurationOfferViewModel
//GAP import unnamed.OfferConfigViewModel
//GAP import unnamed.PremiumOfferViewModel
//GAP import unnamed.PremiumSettingsViewModel
//GAP import unnamed.PremiumMainViewModel
//GAP import unnamed.PremiumPromoViewModel
//GAP import unnamed.WelcomeOfferViewModel
//GAP import unnamed.TrialOfferViewModel
//GAP import unnamed.SubscriptionDetailsViewModel
//GAP import unnamed.SubscriptionPlansViewModel
//GAP import unnamed.UpgradeOfferViewModel
//GAP import unnamed.LaunchOfferViewModel

/**
 * Subscription screen view models; each one is created from the Bundle passed
 * as the first parameter and the Application resolved from the scope.
 */
val subModule = module {
    // Callers must pass the Bundle through parametersOf. Koin reads the first parameter as a
    // Bundle, so a missing or differently typed argument fails when the view model is resolved,
    // not at startup.
    //GAP viewModel { (bundle: Bundle) -> AnnualOfferViewModel(bundle, get()) }
    // Argument order differs here. The Premium view models take the resolved dependency first and
    // the Bundle second, unlike the offer models around them.
    //GAP viewModel { (bundle: Bundle) -> PremiumOfferViewModel(get(), bundle) }
    //GAP viewModel { (bundle: Bundle) -> PremiumSettingsViewModel(get(), bundle) }
    //GAP viewModel { (bundle: Bundle) -> PremiumMainViewModel(
    //GAP     get(),
    //GAP     bundle
    //GAP )
    //GAP }
    //GAP viewModel { (bundle: Bundle) -> PremiumPromoViewModel(
    //GAP     get(),
    //GAP     bundle
    //GAP )
    //GAP }

    //GAP viewModel { (bundle: Bundle) -> WelcomeOfferViewModel(bundle, get()) }
    //GAP viewModel { (bundle: Bundle) -> TrialOfferViewModel(bundle, get()) }
    //GAP viewModel { (bundle: Bundle) -> SubscriptionDetailsViewModel(bundle, get()) }
    //GAP viewModel { (bundle: Bundle) -> SubscriptionPlansViewModel(bundle, get()) }
    //GAP viewModel { (bundle: Bundle) -> WinBackSubscriptionViewModel(bundle, get()) }
    viewModel { (bundle: Bundle) -> WinBackCancelSubscription(get(), bundle) }
    //GAP viewModel { (bundle: Bundle) -> ConfigurationOfferViewModel(bundle, get()) }
    //GAP viewModel { (bundle: Bundle) -> UpgradeOfferViewModel(bundle, get()) }
    //GAP viewModel { (bundle: Bundle) -> LaunchOfferViewModel(bundle, get()) }
    //GAP viewModel { (bundle: Bundle) -> OfferConfigViewModel(bundle, get()) }

    viewModel { (bundle: Bundle) -> FileLimitSubscriptionViewModel(get(), bundle) }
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
    // The trial-check paywalls' view models, from the screen's launch extras.
    viewModel { (extra: Bundle) -> TrialCheckSubscriptionConfigurator(get(), extra) }
    viewModel { (extra: Bundle) -> TrialCheckBaseTextSubscription(get(), extra) }
    viewModel { (extra: Bundle) -> TrialCheckRightSubscription(get(), extra) }
    viewModel { (extra: Bundle) -> TrialCheckRightTextSubscription(get(), extra) }
    viewModel { (extra: Bundle) -> TrialSwitchCompactV1Subscription(get(), extra) }
    // The explanation paywall's view model, from the screen's launch extras.
    viewModel { (extra: Bundle) -> ExplanationOfferConfigurator(get(), extra) }
    // The playful paywall's view model, from the screen's launch extras.
    viewModel { (extra: Bundle) -> PlayfulPaywallViewModel(get(), extra) }
    // The web-UI paywall's view model, from the screen's launch extras.
    viewModel { (extra: Bundle) -> WebUiPaywallSubscription(get(), extra) }
}
