package com.dormevan.pico

import android.content.Context

import androidx.room.Room

import com.dormevan.android.core.lifecycle.AppLifecycleObserverImpl
import com.dormevan.concierge.Concierge
import com.dormevan.core.functional.getOrNull
import com.dormevan.core.logging.Logger2
import com.dormevan.core.serialization.ValueMap
import com.dormevan.core.utils.ExponentialBackoffStrategy
import com.dormevan.experiments.local.ExperimentsManager
import com.dormevan.experiments.local.LocalExperimentsManager
import com.dormevan.install.InstallManager
//GAP import com.dormevan.networking.sesame.SesameImpl
import com.dormevan.pico.data.repository.PicoEventStorageManagerImpl
import com.dormevan.pico.data.repository.internal.PicoEventDatabase
import com.dormevan.pico.domain.ExperimentsTracker
import com.dormevan.pico.domain.entities.PicoEvent
import com.dormevan.pico.domain.entities.additionalInfo.pico.PicoAdditionalInfo
import com.dormevan.pico.domain.entities.additionalInfo.pico.create as createPicoAdditionalInfoProvider
//GAP import com.dormevan.pico.domain.eventManager.PicoEventManagerComponents
import com.dormevan.pico.domain.eventManager.OnDemandDelay
import com.dormevan.pico.domain.eventManager.PicoEventManagerImpl
import com.dormevan.pico.domain.fetcher.PicoFetcherFactory
import com.dormevan.pico.domain.sessionManager.internal.PicoSessionManagerImpl
import com.dormevan.pico.domain.sessionManager.SessionProvider
import com.dormevan.spidersense.SpiderSense
import com.dormevan.spidersense.logger.extensions.ExtrasLogger

import java.util.Date

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

import okhttp3.OkHttpClient

interface Pico : PicoInstance {

    companion object {
        /**
         * Builds and returns an instance of [PicoImpl].
         *
         * @param context The context used to access application services.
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
            concierge: Concierge,
            localExperiments: ExperimentsManager?,
            installManager: InstallManager,
            logger: SpiderSense,
            additionalInfoFlow: Flow<Map<String, Any?>>?,
            monetizationFlow: Flow<PicoAdditionalInfo.Monetization>?,
            okHttpClient: OkHttpClient,
        ): PicoImpl {
            val spiderSenseLogger = ExtrasLogger(logger, listOf("pico"))
            val picoLogger = Logger2("Pico")

            // Both info lambdas are suspend reads taken on demand, so each event sees the first
            // value the flow emits at that moment; a missing additional-info flow yields an empty
            // map.
            val picoAdditionalInfoProvider = createPicoAdditionalInfoProvider(
                context,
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

            val sessionManager = PicoSessionManagerImpl.create(context)

            //GAP request signing: val eventManagerComponents = PicoEventManagerComponents(
            //GAP request signing:     openBrowserUseCase,
            //GAP request signing:     concierge,
            //GAP request signing:     SesameImpl(com.android.billingclient.api.a_2(openBrowserUseCase)),
            //GAP request signing: )

            // On a schema change without a migration, Room drops and recreates the database, so
            // any events still stored are lost instead of the open failing.
            val eventRepository = PicoEventStorageManagerImpl(
                Room.databaseBuilder(
                    context,
                    PicoEventDatabase::class.java,
                    "pico_database"
                ).fallbackToDestructiveMigration().build().getEventDao()
            )

            val fetcher = PicoFetcherFactory.create(
                eventRepository,
                OnDemandDelay(6000L, ExponentialBackoffStrategy(2000L, 7200000L, 2.0)),
                spiderSenseLogger,
                okHttpClient,
            )
            // The fetcher's tracking settings stand nowhere (the built PicoEventFetcher has no settings; it uploads when triggered):
            //GAP ).also {
            //GAP     it.settings.startTracking()
            //GAP }

            val eventManager = PicoEventManagerImpl(
                eventRepository,
                fetcher,
            )

            val settingsStore =
                context.getSharedPreferences("tracking-settings-repository", Context.MODE_PRIVATE)


            val tmpPico = PicoImpl(
                eventManager,
                sessionManager,
                { Date() },
                picoAdditionalInfoProvider,
                settingsStore,
                spiderSenseLogger,
            )

            // The analytics needs the finished PicoImpl, so it can only be attached after
            // construction, which closes the cycle between session manager and Pico.
            sessionManager.analytics = PicoTrackEventReference(tmpPico)

            sessionManager.setSessionProvider(SessionProvider(AppLifecycleObserverImpl()))

            // getInstance is not suspending, so trySend is used; its result is ignored, so a full
            // or closed channel drops these messages silently. Pico starts in STASH and is
            // switched to UPLOAD here.
            tmpPico.setState(State.UPLOAD)
            // CanceledTrialManager, its holder message and the OpenBrowserUseCase it takes stand nowhere:
            //GAP tmpPico.stateChannel.trySend(
            //GAP     CanceledTrialManagerHolder(CanceledTrialManager(openBrowserUseCase))
            //GAP )

            // Runs on GlobalScope, unbound to any lifecycle, so the returned instance can be used
            // before the Install event is tracked; a failed lookup tracks nothing.
            GlobalScope.launch {
                installManager.getInstallEvent().getOrNull()?.let {
                    val props = ValueMap()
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
                (localExperiments as? LocalExperimentsManager)?.getChanges(),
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
                // The tracker stores whole segment numbers; JSON numbers arrive as doubles.
                val segments = combinedFlow.map { map -> map.mapValues { (it.value as? Number)?.toInt() ?: 0 } }
                ExperimentsTracker(context, segments) {
                    tmpPico.trackEvent(
                        PicoEvent.create("ExperimentSegmentReceived", ValueMap())
                    )
                }.startTracking()
            }

            return tmpPico
        }
    }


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
