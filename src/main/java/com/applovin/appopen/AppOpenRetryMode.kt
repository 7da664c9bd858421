package com.applovin.appopen

/**
 * Delay per retry: Sequential waits retryInterval, and InInterval waits retryInterval /
 * retryCount.
 */
internal enum class AppOpenRetryMode {
    RetrySequential, // 3 times with 30 seconds
    RetryInInterval // 3 times with 10 sec interval within 30 seconds
}
