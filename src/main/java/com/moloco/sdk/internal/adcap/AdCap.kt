package com.moloco.sdk.internal.adcap

/**
 * Interface to get/increase used ad count for AdRegulation
 *
 */
public interface AdCap {
    /**
     * How many more ads the given placement may show under dayCap/hourCap
     *
     * @return null if dayCap and hourCap are not set
     */
    public suspend fun getRemainingAds(): Int?

    /**
     * increments the ad count for the given placement
     */
    public suspend fun incrementUsedAdCount()
}
