package com.brivirel.android.config

/**
 * Store the app is distributed through; picks the entry of the platforms config.
 */
enum class DistributionType {
    GOOGLE
}
