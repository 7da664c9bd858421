package com.brivirel.scanner.premium

import io.reactivex.Observable

/**
 * The premium gate as its readers see it; PremiumStatusWatcher is the one implementation.
 */
interface PremiumManager {
    fun isPremiumAccessible(): Boolean
    fun observeWithTimeout(): Observable<Boolean>
}
