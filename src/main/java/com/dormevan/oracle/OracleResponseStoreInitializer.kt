/*
 * Builds the oracle response store on invoke from a data store supplied by
 * OracleDataStoreProvider. When a secret menu is supplied, it also registers oracle and
 * experiments items on that menu, and those items act on the new store. The store is built before
 * either registration because both take it as an argument.
 */
package com.dormevan.oracle

import android.content.Context
import com.dormevan.experiments.ExperimentsRepositoryImpl
import com.dormevan.experiments.repository.FavouriteExperimentRepositoryFactory
import com.dormevan.experiments.secretmenu.ExperimentsSecretMenuItemsKt.registerExperimentsItems
import com.dormevan.oracle.impl.OracleDataStoreProvider
import com.dormevan.oracle.impl.OracleResponseStoreImpl
import com.dormevan.oracle.secretmenu.SecretMenuItems
import com.dormevan.secretmenu.SecretMenu
import com.dormevan.spidersense.SpiderSense

internal class OracleResponseStoreInitializer(
    private val context: Context,
    private val settingsStore: OracleService,
    private val secretMenu: SecretMenu?,
    private val sessionStore: SpiderSense,
) : () -> OracleResponseStoreImpl {

    override fun invoke(): OracleResponseStoreImpl {
        // Uses the same context and session store that are passed to the response store below.
        val oracleDataStore = OracleDataStoreProvider.INSTANCE.getInstance(context, sessionStore)

        val oracleStoreImpl = OracleResponseStoreImpl(
            context = context,
            oracle = settingsStore,
            source = oracleDataStore,
            spiderSense = sessionStore,
            secretMenu = secretMenu
        )

        // When secretMenu is null, both registrations are skipped and the store is still returned
        // with no menu items.
        secretMenu?.let {
            SecretMenuItems.registerOracleServiceItems(
                menu = it,
                context = context,
                oracleService = settingsStore,
                oracleResponseStore = oracleStoreImpl
            )
        }

        // The experiments items get a new ExperimentsRepositoryImpl that joins the store with the
        // service, and a favourites repository created from the context.
        secretMenu?.let {
            registerExperimentsItems(
                it,
                context,
                settingsStore,
                ExperimentsRepositoryImpl(
                    oracleStoreImpl,
                    settingsStore,
                ),
                FavouriteExperimentRepositoryFactory.create(context)
            )
        }

        return oracleStoreImpl
    }
}
