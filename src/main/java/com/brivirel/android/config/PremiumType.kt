package com.brivirel.android.config

/**
 * What a premium purchase covers (the config type that StagFactory adapts): subscriptions, permanent purchases or both.
 */
enum class PremiumType {
    SUBSCRIPTION,
    PERMANENT,
    ALL
}
