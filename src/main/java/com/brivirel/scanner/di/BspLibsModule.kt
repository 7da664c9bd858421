/*
 * Registers the app's library services in one Koin module so each is built lazily on its first
 * lookup and reused afterwards, except for the two factories. Dependencies run in a chain:
 * SpiderSense and SecretMenu feed Concierge, Concierge feeds InstallManager, and all of them feed
 * OracleService and then OracleListener. Pico, TheirsApi, ForceUpdater and MonopolyState sit
 * downstream of that chain. Declaration order does not matter to Koin, but the graph must stay
 * acyclic. One OkHttpClient is shared by SpiderSense, OracleService and Pico.
 */
package com.brivirel.scanner.di

import android.content.Context
import com.brivirel.billing.client.billing.BillingManager
import com.brivirel.scanner.bsplibs.oracle.GetOracleSettingsUseCaseImpl
import com.brivirel.scanner.bsplibs.oracle.OracleSettingsEntity
import com.brivirel.scanner.bsplibs.oracle.OracleStore
import com.brivirel.scanner.bsplibs.secretmenu.SecretMenuInstaller
import com.brivirel.scanner.bsplibs.secretmenu.ForcedTrialEligibilityStore
import com.brivirel.scanner.bsplibs.secretmenu.internal.InstallSecretMenuUseCaseImpl
import com.brivirel.scanner.bsplibs.secretmenu.internal.ForcedTrialEligibilityStoreImpl
import com.brivirel.scanner.getpremium.AppOpenedPaywallObserver
import com.brivirel.scanner.logging.EventLogger
//GAP import com.brivirel.scanner.logging.internal.AnalyticsLogger
import com.brivirel.scanner.logging.internal.CompositeLogger
import com.brivirel.scanner.logging.internal.NoOpLogger
import com.brivirel.scanner.logging.internal.PicoLogger
import com.brivirel.scanner.logging.internal.SpiderSenseLogger
import com.brivirel.scanner.logging.purchasehistory.PurchaseHistoryTracker
import com.dormevan.concierge.Concierge
import com.dormevan.concierge.ConciergeCompanion
import com.dormevan.experiments.local.LocalExperimentsManager
import com.dormevan.experiments.local.LocalExperimentsManagerFactory
import com.dormevan.experiments.remote.RemoteSettingsProvider
import com.dormevan.forceupdater.ForceUpdater
import com.dormevan.forceupdater.ForceUpdaterFactory
import com.dormevan.install.InstallManager
import com.dormevan.install.InstallManagerFactory
import com.brivirel.scanner.legal.TrackerInitializer
import com.dormevan.legal.Legal
import com.dormevan.legal.LegalProvider
import com.dormevan.monopoly.MonopolyCompanionGetInstance5
import com.dormevan.monopoly.MonopolyState
import com.dormevan.monopoly.contracts.OraclePurchaseVerifier
import com.dormevan.monopoly.internal.OracleResponseMapper
import com.dormevan.oracle.OracleBackendOverride
import com.dormevan.oracle.OracleEndpointProviderImpl
import com.dormevan.oracle.OracleListener
import com.dormevan.oracle.OracleResponseStore
import com.dormevan.oracle.OracleService
import com.dormevan.oracle.OracleStoreCompanion
import com.dormevan.oracle.extensions.RemoteSettingsFactory
import com.dormevan.pico.Pico
import com.dormevan.pico.PicoInstance
import com.dormevan.pico.PicoProvider
import com.dormevan.secretmenu.SecretMenu
import com.dormevan.secretmenu.SecretMenuFactory
import com.dormevan.secretmenu.OverlayTarget
import com.dormevan.serialization.json.MoshiFactory
import com.dormevan.serialization.json.MoshiJsonSerializer
import com.dormevan.spidersense.SpiderSense
import com.dormevan.spidersense.SpiderSenseFactory
import com.dormevan.theirs.TheirsApi
import com.dormevan.theirs.TheirsCompanion
import com.dormevan.theirs.firebaseanalytics.FirebaseAnalyticsImpl
import com.google.firebase.FirebaseOptions
import kotlin.reflect.typeOf
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import okhttp3.OkHttpClient
import org.koin.dsl.bind
import org.koin.dsl.module

val bspLibsModule = module {
    // Built once, when the module definition is evaluated, and captured by three singles, so their
    // HTTP calls share one client's connection pool and dispatcher.
    val client = OkHttpClient()

    // A single is created on the first get and then cached for the lifetime of the Koin container.
    single<SpiderSense> {
        // The Context must already be registered in the container; otherwise Koin throws when this
        // single is first resolved.
        SpiderSenseFactory.INSTANCE.create(
            /* config = */ AppConfig(),
            /* context = */ this.get(),
            /* okHttpClient = */ client
        )
    }

    single<SecretMenu> {
        // The SecretMenuHolder is constructed inside the lambda, so the single ensures that only
        // one holder exists.
        SecretMenuFactory.instance.getInstance(
            /* context = */ get(),
            /* secretMenuHolder = */ SecretMenuHolder(),
            /* spiderSense = */ get()
        )
    }

    single<Concierge> {
        // Each get() resolves by the declared parameter type, so Concierge forces SecretMenu and
        // SpiderSense to be created first.
        ConciergeCompanion.getInstance(
            /* context = */ get(),
            /* secretMenu = */ get(),
            /* spiderSense = */ get()
        )
    }

    single<InstallManager> {
        InstallManagerFactory.instance.getInstance(
            /* context = */ get(),
            /* concierge = */ get()
        )
    }

    single<OracleService> {
            // The endpoint provider is pinned to the PRODUCTION environment, and
            // OracleBackendOverride takes one more dependency from the graph.
            OracleStoreCompanion.FALLBACK_INSTANCE.createService(
                /* context = */ get(),
                /* consentHelper = */ OracleEndpointProviderImpl(OracleService.Environment.PRODUCTION, OracleBackendOverride(get())),
                /* concierge = */ get(),
                /* installManager = */ get(),
                /* spiderSense = */ get(),
                /* okHttpClient = */ client
            )
    }

    single<OracleListener> {
        // The instance returned here must also implement OracleResponseStore, because the next
        // single casts it; otherwise resolving OracleResponseStore throws ClassCastException.
        OracleStoreCompanion.getInstance(
            /* context = */ this.get(),
            /* oracleService = */ this.get(),
            /* spiderSense = */ this.get(),
            /* secretMenu = */ this.get()
        )
    }

    // The listener single is the Oracle response store (the legal library reads it under this name).
    single<OracleResponseStore> { get<OracleListener>() as OracleResponseStore }

    // Legal over the Oracle response store and service (the legal-update screen reads it).
    single<Legal> { LegalProvider.INSTANCE.getInstance(get(), get(), get(), get(), get()) }
    // The trackers that the legal flow registers when in-app tracking is on (NavigatorActivity starts it).
    single { TrackerInitializer(get(), get(), get()) }

    // A factory, so every lookup builds a new provider, though the Context and SpiderSense it
    // receives are the shared singles.
    factory<RemoteSettingsProvider> {

        val context = get<Context>()
        val spiderSense = get<SpiderSense>()
        val moshi = MoshiFactory.moshi

        RemoteSettingsFactory.create(
            serializer = MoshiJsonSerializer(lazy {
                // The adapter is built only when the serializer first needs it, and each provider
                // instance has its own lazy holder.
                moshi.adapter(OracleSettingsEntity::class.java)
            }),
            spiderSense = spiderSense,
            context = context,
        )
    }

    single<ForceUpdater> {
        // ForceUpdater is built over the same OracleListener single that Legal, Pico and
        // MonopolyState use.
        ForceUpdaterFactory.instance.getInstance(
            /* context = */ get(),
            /* oracleListener = */ get()
        )
    }

    single<LocalExperimentsManager> {
        // An empty list registers the manager with no local experiments defined.
        LocalExperimentsManagerFactory.instance.getInstance(
            /* context = */ get(),
            /* concierge = */ get(),
            /* experiments = */ emptyList()
        )

    }

    single<Pico> {

        // Pico needs OracleListener, LocalExperimentsManager and InstallManager, so its first
        // lookup resolves most of the graph. The bind below makes get<PicoInstance>() return this
        // same instance.
        PicoProvider.INSTANCE.create(
            /* context = */ get(),
            /* concierge = */ get(),
            /* spiderSense = */ get(),
            /* oracleListener = */ get(),
            /* localExperimentsManager = */ get(),
            /* installManager = */ get(),
            /* okHttpClient = */ client,
        )
    } bind PicoInstance::class // The screens inject Pico under its users' name (PicoInstance)
    single<TheirsApi> {
        // The Firebase options are read from the app's resources through the Context resolved by
        // get().
        TheirsCompanion.instance.getInstance(
            /* context = */ get(),
            /* firebaseOptions = */ FirebaseOptions.fromResource(get()),
            /* concierge = */ get(),
            /* pico = */ get(),
            /* spiderSense = */ get()
        )
    }

    // Monopoly over the Oracle setup (the user's active products and the product catalogue),
    // the billing stand-in and the backend's purchase verification.
    single<MonopolyState> {
        // Null states are dropped, so until the listener holds its first response neither mapped
        // flow emits anything. Each map collects the upstream separately.
        val setup = get<OracleListener>().stateFlow.filterNotNull()
        // The constructor only gathers the inputs, and invoke() produces the MonopolyState. The
        // overlay target is the SecretMenu single when it implements OverlayTarget, and null
        // otherwise because of the safe cast.
        MonopolyCompanionGetInstance5(
            /* analyticsProvider = */ FirebaseAnalyticsImpl(),
            /* context = */ get(),
            /* featuresFlow = */ setup.map { OracleResponseMapper.toProductCatalog(it) },
            /* purchasesFlow = */ setup.map { OracleResponseMapper.toUserState(it) },
            /* productContract = */ OraclePurchaseVerifier(get()),
            /* picoInstance = */ get<Pico>(),
            /* logger = */ get(),
            /* overlayTarget = */ get<SecretMenu>() as? OverlayTarget
        ).invoke()
    }

    single<ForcedTrialEligibilityStore> { ForcedTrialEligibilityStoreImpl(get()) }
    // Both constructor arguments are resolved from the graph by their parameter types.
    single<SecretMenuInstaller> {
        InstallSecretMenuUseCaseImpl(get(), get())
    }

    single<OracleStore> {
        // The three constructor arguments are resolved from the graph by their types.
        GetOracleSettingsUseCaseImpl(get(), get(), get())
    }

    single <EventLogger> {
        // setOf keeps insertion order, so the composite holds the Pico logger first, then
        // SpiderSense, then the no-op logger.
        CompositeLogger(
            setOf(
                PicoLogger(get()),
                SpiderSenseLogger(get()),
                NoOpLogger(),
                //GAP AnalyticsLogger()

            )
        )
    }

    // Callers must pass the BillingManager, for example get { parametersOf(billingManager) };
    // without it resolution fails. Each lookup creates a new tracker.
    factory<PurchaseHistoryTracker> { (billingManager: BillingManager) ->
        PurchaseHistoryTracker(
            context = get(),
            eventLogger = get(),
            billingManager = billingManager
        )
    }

    // A single, so every screen that injects the observer shares one instance.
    single<AppOpenedPaywallObserver> {
        AppOpenedPaywallObserver(
            get()
        )
    }
}
