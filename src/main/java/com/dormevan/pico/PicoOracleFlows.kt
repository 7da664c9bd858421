package com.dormevan.pico

import com.dormevan.oracle.impl.OracleResponseStoreImpl
import com.dormevan.pico.domain.entities.additionalInfo.pico.PicoAdditionalInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

/** The experiment segments of each stored Oracle setup, as additional info for Pico's events. */
internal fun oracleSegmentsFlow(store: OracleResponseStoreImpl): Flow<Map<String, Any?>> =
    store.stateFlow.filterNotNull().map { it.settings.experiments }

/** The user's monetization from each stored Oracle setup: paying only with a server-verified product. */
internal fun oracleMonetizationFlow(store: OracleResponseStoreImpl): Flow<PicoAdditionalInfo.Monetization> =
    store.stateFlow.filterNotNull().map {
        PicoAdditionalInfo.Monetization(
            isPayingUser = it.me.activeSubscriptionsIds.isNotEmpty() || it.me.nonConsumablesIds.isNotEmpty(),
            subscriptionType = it.me.activeSubscriptionsIds.firstOrNull(),
        )
    }
