/*
 * Counts how many ads one placement may still show under optional daily and hourly caps, using a
 * stored per-placement record. getAdCap reads the stored counts and zeroes any window that has
 * expired or starts in the future. getRemainingAds turns those counts into a quota, and
 * incrementUsedAdCount passes updates to the DAO.
 */
package com.moloco.sdk.internal.adcap

import com.moloco.sdk.internal.db.AdCap as DbAdCap
import com.moloco.sdk.internal.db.AdCapDao
import com.moloco.sdk.welvavik.sdkdevkit.android.adrenderer.internal.utcNowEpochMillis

import kotlin.math.min

import kotlinx.coroutines.withContext

internal const val HOUR_MS = 3600 * 1000L
internal const val DAY_MS = 24 * HOUR_MS

/**
 * Real implementation of AdRegulation
 * Checks database for values
 *
 */
internal class AdCapImpl(
    private val placementId: String,
    private val dayCap: Int?,
    private val hourCap: Int?,
    private val adCapDao: AdCapDao,
) : AdCap {

    private suspend fun getAdCap(): DbAdCap {
        // Without a stored row, a record built from placementId alone is returned.
        val adCapFromDb = adCapDao.get(placementId) ?: return DbAdCap(placementId)
        val utcNow = utcNowEpochMillis()
        var dayStart: Long? = adCapFromDb.dayStartUtcMillis
        var hourStart: Long? = adCapFromDb.hourStartUtcMillis

        var dayCount = adCapFromDb.dayAdsShown
        var hourCount = adCapFromDb.hourAdsShown

        // Reset a window that starts in the future or has already elapsed
        if (dayStart != null &&
            (dayStart > utcNow || DAY_MS - (utcNow - dayStart) <= 0)
        ) {
            // Example: a day start 25 hours ago makes DAY_MS minus 25 hours negative, so the
            // window and its count reset.
            dayStart = null
            dayCount = 0
        }
        if (hourStart != null &&
            (hourStart > utcNow || HOUR_MS - (utcNow - hourStart) <= 0)
        ) {
            hourStart = null
            hourCount = 0
        }

        return DbAdCap(placementId, dayCount, dayStart, hourCount, hourStart)
    }

    override suspend fun getRemainingAds(): Int? {
        val (_, dayCount, _, hourCount) = getAdCap()

        // Example: dayCap 5 with 7 shown gives -2, which is clamped to 0. When a cap is unset, the
        // value computed here is discarded by the when below.
        val remainingDay = ((dayCap ?: 0) - dayCount)
            .run { if (this < 0) 0 else this }
        val remainingHour = ((hourCap ?: 0) - hourCount)
            .run { if (this < 0) 0 else this }

        return when {
            // The tighter window wins: 3 left today and 1 left this hour returns 1.
            hourCap != null && dayCap != null -> min(remainingDay, remainingHour)
            dayCap != null -> remainingDay
            hourCap != null -> remainingHour
            else -> null
        }
    }

    override suspend fun incrementUsedAdCount() {
        withContext(IncrementAdCapScope.coroutineContext) {
            // withContext suspends the caller until this DAO call completes on the Main-dispatcher
            // context.
            adCapDao.incrementAdShowCountAndTrySetDayHourStartTime(
                placementId = this@AdCapImpl.placementId,
                currentTimeUtcMillis = utcNowEpochMillis(),
            )
        }
    }
}
