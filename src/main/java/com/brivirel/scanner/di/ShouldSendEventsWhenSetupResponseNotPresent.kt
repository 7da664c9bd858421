package com.brivirel.scanner.di

/**
 * Events are always sent, even when no setup response is present.
 */
internal class ShouldSendEventsWhenSetupResponseNotPresent {
    /**
     * Always returns true, so events are sent whether or not a setup response exists.
     */
    suspend operator fun invoke(): Boolean {
        return true
    }
}
