package com.brivirel.scanner.di

import com.brivirel.scanner.ads.Advertiser
import com.brivirel.scanner.init.DeepLinkReceiverInitializer
import com.brivirel.scanner.init.HelpMoreInitializer
import com.brivirel.scanner.init.SOSInitializer
import com.brivirel.scanner.premium.PremiumStatusWatcher
import org.koin.core.qualifier.named
import org.koin.dsl.module
import unnamed.AnalyticsInitializer
import unnamed.AppInitializer
import unnamed.BillingFacade
import unnamed.BillingRepository
import unnamed.CrashReporterInitializer
import unnamed.FirebaseInitializer
import unnamed.Initializer
import unnamed.InitializerGroup
import unnamed.RemoteConfigInitializer

val initializationModule = module {

    // Named list of the application initializers
    factory<List<Initializer>>(named("initializers")) {
        listOf(
            AppInitializer(
                application = get(),
                consentManager = get<InitializerGroup>(),
                configProvider = get()
            ),
            AnalyticsInitializer,
            HelpMoreInitializer(get()),
            Advertiser,
            CrashReporterInitializer(),
            get<RemoteConfigInitializer>(),
            SOSInitializer(),
            FirebaseInitializer(),
            DeepLinkReceiverInitializer(),
        )
    }

    // single, so AppInitializer receives the same group instance as its consentManager that any
    // other lookup of InitializerGroup gets; it wraps the premium watcher and the billing facade.
    single {
        InitializerGroup(
            initializers = listOf(
                get<PremiumStatusWatcher>(),
                get<BillingFacade>()
            )
        )
    }

    // Shared by the group above and any other consumer, so there is one facade over one
    // repository.
    single<BillingFacade> { BillingFacade(repository = get()) }
    single<BillingRepository> { BillingRepository(dataSource = get()) }
}
