package com.dormevan.oracle

import android.content.Context
import com.dormevan.experiments.ExperimentsRepositoryImpl
import com.dormevan.experiments.repository.FavouriteExperimentRepositoryFactory
import com.dormevan.experiments.secretmenu.registerExperimentsItems
import com.dormevan.oracle.impl.OracleDataStoreProvider
import com.dormevan.oracle.impl.OracleResponseStoreImpl
import com.dormevan.oracle.secretmenu.SecretMenuItems
import com.dormevan.secretmenu.SecretMenu
import com.dormevan.spidersense.SpiderSense

internal class OracleResponseStoreInitializer(
    private val context: Context,
    private val logger: com.google.firebase.perf.logging.b,
    private val settingsStore: OracleService,
    private val secretMenu: SecretMenu?,
    private val sessionStore: SpiderSense,
) : () -> OracleResponseStoreImpl {

    /**
     * Builds one response store and registers both secret menu item groups against that same
     * instance.
     */
    override fun invoke(): OracleResponseStoreImpl {
        val oracleDataStore = OracleDataStoreProvider.getInstance(
            context = context,
            watchtower = sessionStore
        )

        // Built before either registration, since both menu blocks take this instance.
        val oracleStoreImpl = OracleResponseStoreImpl(
            context = context,
            oracleService = settingsStore,
            store = oracleDataStore,
            sessionStore = sessionStore,
            logger = logger,
            secretMenu = secretMenu
        )

        // With a null menu both registrations are skipped and the store is still returned.
        secretMenu?.let {
            SecretMenuItems.registerOracleServiceItems(
                menu = it,
                context = context,
                oracleService = settingsStore,
                oracleResponseStore = oracleStoreImpl
            )
        }

        secretMenu?.let {
            // The experiments repository reads from the same store and service passed to the
            // oracle items.
            registerExperimentsItems(
                it,
                context = context,
                oracleService = settingsStore,
                experimentsRepository = ExperimentsRepositoryImpl(
                    oracleResponseStore = oracleStoreImpl,
                    oracleService = settingsStore,
                ),
                favouriteExperimentRepository = FavouriteExperimentRepositoryFactory.create(context)
            )
        }

        return oracleStoreImpl
    }
}
