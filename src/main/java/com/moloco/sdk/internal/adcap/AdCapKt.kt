/*
 * Builds AdCap instances and holds the scope whose context incrementUsedAdCount switches to. By
 * default, the DAO comes from the shared database instance.
 */
package com.moloco.sdk.internal.adcap

import com.moloco.sdk.internal.db.AdCapDao
import com.moloco.sdk.internal.db.MolocoDatabase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

internal val IncrementAdCapScope = CoroutineScope(Dispatchers.Main)

/**
 * Create new db persistent AdRegulation Object
 *
 */
internal fun AdCap(
    placementId: String,
    dCap: Int?,
    hCap: Int?,
    adCapDao: AdCapDao = MolocoDatabase().adCapDao(),
): AdCap {
    return AdCapImpl(placementId, dCap, hCap, adCapDao)
}
