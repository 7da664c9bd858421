package com.brivirel.scanner.getpremium.platforms

/**
 * Increments the paywall count and updates whether this is the first paywall shown.
 */
internal suspend fun PaywallViewModel.incrementPaywallCount() {
    with(awaitState())
    {
        incrementPaywallCount()
        // The incremented count decides the flag: 1 gives true, 2 or more gives false.
        isFirstPaywall = incrementedPaywallCount < 2
    }
}
