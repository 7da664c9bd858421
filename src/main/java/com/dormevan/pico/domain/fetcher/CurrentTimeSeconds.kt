package com.dormevan.pico.domain.fetcher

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
    override fun invoke(): Double = System.currentTimeMillis() / 1000.0
}
