package com.dormevan.pico.domain.fetcher

import androidx.privacysandbox.ads.adservices.adid.a_2

/**
 * Returns the current timestamp in seconds.
 */
private class CurrentTimeSeconds : () -> Double {
    companion object {
        val instance = CurrentTimeSeconds()
    }

    /**
     * Floating-point division keeps the fraction, so 1500 becomes 1.5 rather than 1.
     */
    override fun invoke(): Double = a_2.for_() / 1000.0
}
