package com.brivirel.android.config

/**
 * Premium variant of the platforms config: the one for free users or the one for premium users.
 */
enum class PremiumConfiguration {
    FREE,
    PREMIUM
}
