/*
 * Assembles a ChildrenGroup from the injected context, Concierge client, Pico instance, overlay
 * target and logger. Each invoke builds a new install-referrer DataStore with its repository and a
 * security provider installer, wraps the install-referrer and analytics-source creation in
 * lambdas, and hands everything to the ChildrenGroup constructor.
 */
package com.dormevan.theirs

import android.content.Context
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.dataStoreFile
import com.dormevan.concierge.ConciergeClient
import com.dormevan.legal.Legal
import com.dormevan.pico.PicoInstance
import com.dormevan.secretmenu.OverlayTarget
import com.dormevan.serialization.json.DataStoreJsonSerializer
import com.dormevan.serialization.json.KotlinxJsonSerializer
import com.dormevan.spidersense.Logger2
import com.dormevan.theirs.firebaseanalytics.FirebaseAnalyticsSource
import com.dormevan.theirs.installreferrer.InstallReferrerData
import com.dormevan.theirs.installreferrer.InstallReferrerFactory
import com.dormevan.theirs.installreferrer.InstallReferrerRepository
import com.dormevan.theirs.providerInstaller.SecurityProviderInstaller
import com.google.firebase.heartbeatinfo.e_2
import kotlinx.serialization.json.Json

/**
 * A factory that creates a [ChildrenGroup] given a list of dependencies.
 *
 */
internal class TheirsFactory(
    private val context: Context,
    heartbeatInfo: e_2,
    private val concierge: ConciergeClient,
    private val pico: PicoInstance,
    private val overlayTarget: OverlayTarget,
    private val logger: Logger2
) : () -> ChildrenGroup {

    private val legal: Legal? = null

    override fun invoke(): ChildrenGroup {
        // the install referrer gets getters for pico and the logger
        val picoGetter: () -> PicoInstance = { pico }
        val loggerGetter: () -> Logger2 = { logger }

        // Creation is deferred: InstallReferrerFactory.create runs only when the ChildrenGroup
        // calls this lambda, and runs again on every call.
        val accountManagerProvider = { InstallReferrerFactory.create(context, picoGetter, loggerGetter) }

        // install referrer
        val installReferrerData = DataStoreFactory.create(
            serializer = DataStoreJsonSerializer(
                KotlinxJsonSerializer(
                    InstallReferrerData.serializer(),
                    Json {
                        // Fields still equal to their defaults are written out, so every stored
                        // file holds the full InstallReferrerData.
                        encodeDefaults = true
                        // A stored file carrying fields InstallReferrerData lacks still decodes
                        // instead of throwing.
                        ignoreUnknownKeys = true
                    })
            ),
            produceFile = { context.dataStoreFile("install_referrer_data") }
        )
        // The repository reads and writes install referrer data through the DataStore above, which
        // keeps it as JSON in the install_referrer_data file.
        val getInstallReferrerData = InstallReferrerRepository(installReferrerData)

        // Every call of this lambda constructs a new FirebaseAnalyticsSource, so the group decides
        // when and how often one is made.
        val analyticsSource: () -> FirebaseAnalyticsSource = {
            FirebaseAnalyticsSource()
        }

        val securityProviderInstaller = SecurityProviderInstaller(
            context = context,
            logger = logger,
            overlayTarget = overlayTarget
        )

        return ChildrenGroup(
            context = context,
            concierge = concierge,
            accountmanagerProvider = accountManagerProvider,
            legal = legal,
            analyticsSource = analyticsSource,
            getInstallReferrerData = getInstallReferrerData,
            securityProviderInstaller = securityProviderInstaller
        )
    }
}
