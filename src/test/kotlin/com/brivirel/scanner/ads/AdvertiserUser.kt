package com.brivirel.scanner.ads

import com.brivirel.scanner.premium.PremiumStatusWatcher

/**
 * Runs [block] with the user of Advertiser's premium watcher (the one it took from the first app of this process) paid
 * or not, as the test says; the state it found is put back after.
 */
fun <T> asAdvertiserUser(paid: Boolean, block: () -> T): T {
    val watcher = Advertiser::class.java.getDeclaredField("premiumService").apply { isAccessible = true }.get(null) as PremiumStatusWatcher
    val before = watcher.adsSettings.isPremium
    watcher.adsSettings.isPremium = paid
    try {
        return block()
    } finally {
        watcher.adsSettings.isPremium = before
    }
}
