package com.dormevan.pico

import android.content.Context

import androidx.room.Room

//GAP(I) import com.brivirel.scanner.premium.canceledTrial.OpenBrowserUseCase
//GAP(I) import com.brivirel.scanner.settings.DailyScanLimitStore
//GAP(I) import com.dormevan.android.core.lifecycle.AppLifecycleObserverImpl
//GAP(I) import com.dormevan.concierge.ConciergeClient
import com.dormevan.core.functional.getOrNull
//GAP(I) import com.dormevan.core.logging.Logger2
//GAP(I) import com.dormevan.core.serialization.JsonObject
//GAP(I) import com.dormevan.experiments.local.LocalExperiments
import com.dormevan.install.InstallManager
//GAP(I) import com.dormevan.networking.sesame.SesameImpl
//GAP(I) import com.dormevan.pico.data.repository.EventRepositoryImpl
//GAP(I) import com.dormevan.pico.data.repository.internal.PicoEventDatabase
//GAP(I) import com.dormevan.pico.domain.SegmentChangeNotifier
import com.dormevan.pico.domain.entities.PicoEvent
import com.dormevan.pico.domain.entities.additionalInfo.pico.PicoAdditionalInfo
//GAP(I) import com.dormevan.pico.domain.entities.additionalInfo.pico.createPicoAdditionalInfoProvider
//GAP(I) import com.dormevan.pico.domain.eventManager.PicoEventManagerComponents
//GAP(I) import com.dormevan.pico.domain.eventManager.PicoEventManagerImpl
//GAP(I) import com.dormevan.pico.domain.fetcher.PicoEventFetcherFactory
//GAP(I) import com.dormevan.pico.domain.sessionManager.SessionManager
//GAP(I) import com.dormevan.pico.domain.sessionManager.SessionProvider
import com.dormevan.spidersense.SpiderSense

import java.util.Date

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

import okhttp3.OkHttpClient

interface Pico : PicoInstance {

/*GAP(I) PicoImpl and its session, segment and additional-info parts are not written yet
    companion object {
        /**
         * Builds and returns an instance of [PicoImpl].
         *
         * @param context The context used to access application services.
         * @param openBrowserUseCase The [OpenBrowserUseCase] instance used by Pico.
         * @param concierge The [ConciergeClient] instance used by Pico.
         * @param localExperiments The optional [LocalExperiments] instance containing the experiment configuration.
         * @param installManager The [InstallManager] instance used to get the install event
         * @param logger The [SpiderSense] object of the hosting application that Pico will append all its logs to.
         * @param additionalInfoFlow A [Flow] that emits optional additional information to be appended to each event.
         * @param monetizationFlow A [Flow] that emits information about the user monetization status.
         * @param okHttpClient The OkHttpClient used for HTTP requests.
         * */
        fun getInstance(
            context: Context,
            openBrowserUseCase: OpenBrowserUseCase,
            concierge: ConciergeClient,
            localExperiments: LocalExperiments?,
            installManager: InstallManager,
            logger: SpiderSense,
            additionalInfoFlow: Flow<Map<String, Any?>>?,
            monetizationFlow: Flow<PicoAdditionalInfo.Monetization>?,
            okHttpClient: OkHttpClient,
        ): PicoImpl {
            val spiderSenseLogger = com.google.mlkit.vision.common.internal.c.f(logger, "pico")
            val picoLogger = Logger2("Pico")

            // Both info lambdas are suspend reads taken on demand, so each event sees the first
            // value the flow emits at that moment; a missing additional-info flow yields an empty
            // map.
            val picoAdditionalInfoProvider = createPicoAdditionalInfoProvider(
                context,
                openBrowserUseCase,
                concierge,
                spiderSenseLogger,
                { additionalInfoFlow?.firstOrNull() ?: emptyMap() },
                {
                    // A null flow, or one that completes without emitting, counts the user as
                    // non-paying with no subscription type.
                    monetizationFlow?.firstOrNull()
                        ?: PicoAdditionalInfo.Monetization(isPayingUser = false, subscriptionType = null)
                },
                localExperiments,
                installManager,
            )

            val sessionManager = SessionManager.create(context)

            val eventManagerComponents = PicoEventManagerComponents(
                openBrowserUseCase,
                concierge,
                SesameImpl(com.android.billingclient.api.a_2(openBrowserUseCase)),
            )

            // On a schema change without a migration, Room drops and recreates the database, so
            // any events still stored are lost instead of the open failing.
            val eventRepository = EventRepositoryImpl(
                Room.databaseBuilder(
                    context,
                    PicoEventDatabase::class.java,
                    "pico_database"
                ).fallbackToDestructiveMigration().build().picoEventDao()
            )

            val fetcher = PicoEventFetcherFactory.create(
                eventRepository,
                eventManagerComponents.fetcherConfig.retryPolicy,
                eventManagerComponents.fetcherConfig.client,
                eventManagerComponents.config,
                spiderSenseLogger,
                okHttpClient,
                picoLogger,
            ).also {
                it.settings.startTracking()
            }

            val eventManager = PicoEventManagerImpl(
                eventRepository,
                fetcher,
            )

            val settingsStore = DailyScanLimitStore(
                context.getSharedPreferences("tracking-settings-repository", Context.MODE_PRIVATE)
            )

            val tmpPico = PicoImpl(
                eventManager,
                sessionManager,
                { Date() },
                picoAdditionalInfoProvider,
                settingsStore,
                spiderSenseLogger,
                picoLogger
            )

            // The analytics needs the finished PicoImpl, so it can only be attached after
            // construction, which closes the cycle between session manager and Pico.
            sessionManager.analytics = PicoSessionAnalytics(tmpPico)

            sessionManager.setSessionProvider(SessionProvider(AppLifecycleObserverImpl()))

            // getInstance is not suspending, so trySend is used; its result is ignored, so a full
            // or closed channel drops these messages silently. Pico starts in STASH and is
            // switched to UPLOAD here.
            tmpPico.stateChannel.trySend(SetState(State.UPLOAD))
            tmpPico.stateChannel.trySend(
                CanceledTrialManagerHolder(CanceledTrialManager(openBrowserUseCase))
            )

            // Runs on GlobalScope, unbound to any lifecycle, so the returned instance can be used
            // before the Install event is tracked; a failed lookup tracks nothing.
            GlobalScope.launch {
                installManager.getInstallOrUpdateEvent().getOrNull()?.let {
                    val props = JsonObject()
                    props.putBoolean("installed_before_pico", it.installedBeforePico)
                    props.putString("backup_persistent_id_status", it.backupPersistentIdStatus.name)
                    props.putString("non_backup_persistent_id_status", it.nonBackupPersistentIdStatus.name)
                    props.putString("new_app_version", it.newAppVersion)
                    it.oldAppVersion?.let { oldAppVersion -> props.putString("old_app_version", oldAppVersion) }
                    it.oldBundleVersion?.let { oldBundleVersion -> props.putString("old_bundle_version", oldBundleVersion) }
                    tmpPico.trackEvent(
                        PicoEvent.create("Install", props)
                    )
                }
            }

            // listOfNotNull drops absent sources; with neither present no notifier is started.
            val experimentsFlows = listOfNotNull(
                additionalInfoFlow,
                localExperiments?.getChanges()?.map { experiments -> experiments.segments },
            )

            // The list is non-empty here, so reduce cannot throw. combine emits only after every
            // flow has emitted once, and on duplicate keys the segments map, added last, wins.
            if (experimentsFlows.isNotEmpty()) {
                // Merges the latest maps of all available flows into a single one.
                val combinedFlow = combine(experimentsFlows) { flows ->
                    flows.reduce { acc, map ->
                        acc + map
                    }
                }
                // The event carries empty properties; the received segments are not attached to
                // it.
                SegmentChangeNotifier(context, combinedFlow) {
                    tmpPico.trackEvent(
                        PicoEvent.create("ExperimentSegmentReceived", JsonObject())
                    )
                }.start()
            }

            return tmpPico
        }
    }
GAP(I)*/

    /**
     * Pico external state
     * */
    enum class State {
        UPLOAD, DROP, STASH;

        companion object {
            /**
             * Exposes INITIAL as a static field to Java callers.
             */
            @JvmField
            val INITIAL = STASH
        }
    }
}
