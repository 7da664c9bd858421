package com.brivirel.bigfoot.model.series

/**
 * Series type
 */
enum class SeriesType {
    /**
     * Custom
     */
    CUSTOM,

    /**
     * Offer series
     */
    OFFER,

    /**
     * Onboarding series
     */
    ONBOARDING,

    /**
     * Ads series
     */
    ADS
}
