package com.brivirel.scanner.di

import com.brivirel.scanner.ads.Advertiser
import com.brivirel.scanner.init.BspInitializer
import com.brivirel.scanner.init.DeepLinkReceiverInitializer
import com.brivirel.scanner.getpremium.AppOpenedPaywallObserver
import com.brivirel.scanner.init.HelpMoreInitializer
import com.brivirel.scanner.init.SOSInitializer
import com.brivirel.scanner.premium.PremiumStatusWatcher
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.init.Initializer
import com.brivirel.scanner.init.OpenCvInitializer
import com.brivirel.scanner.init.PlatformsInitializer
import com.brivirel.scanner.notifications.NotificationChannelsInitializer
import org.koin.core.qualifier.named
import org.koin.dsl.module

val initializationModule = module {

    // Named list of the application initializers
    factory<List<Initializer>>(named("initializers")) {
        listOf(
            // The platform SDK first: its Web module initialises the help manager (PlatformsSdk needs
            // an init-flow module: the transaction manager, AM4 or Houston).
            PlatformsInitializer(get(), get(), get()),
            BspInitializer(get(), get(), get(), get(), get(), get(), get(), get(), get()),
            //GAP AppInitializer(
            //GAP     application = get(),
            //GAP     consentManager = get<InitializerGroup>(),
            //GAP     configProvider = get()
            //GAP ),
            AnalyticsManager,
            HelpMoreInitializer(get()),
            Advertiser,
            //GAP CrashReporterInitializer(),
            //GAP get<RemoteConfigInitializer>(),
            SOSInitializer(),
            //GAP FirebaseInitializer(),
            DeepLinkReceiverInitializer(),
            get<AppOpenedPaywallObserver>(), // the paywall on app open
            OpenCvInitializer(),
            NotificationChannelsInitializer(), // the "Share" and "Retain" channels
        )
    }

    // single, so AppInitializer receives the same group instance as its consentManager that any
    // other lookup of InitializerGroup gets; it wraps the premium watcher and the billing facade.
    //GAP single {
    //GAP     InitializerGroup(
    //GAP         initializers = listOf(
    //GAP             get<PremiumStatusWatcher>(),
    //GAP             get<BillingFacade>()
    //GAP         )
    //GAP     )
    //GAP }

    // Shared by the group above and any other consumer, so there is one facade over one
    // repository.
    //GAP single<BillingFacade> { BillingFacade(repository = get()) }
    //GAP single<BillingRepository> { BillingRepository(dataSource = get()) }
}
