package com.brivirel.scanner.premium

/**
 * Answers whether premium features are open; PremiumStatusWatcher is the one implementation.
 */
interface PremiumAccessChecker {
    fun isPremiumAccessible(): Boolean
}
