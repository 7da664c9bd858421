/*
 * Retry settings for the loader: three retries, 30000 interval, sequential mode by default.
 */
package com.mopub.rewarded

data class RewardedVideoManagerConfig(
        val retryCount: Int = 3,
        val retryInterval: Long = 30000L,
        val mode: RetryMode = RetryMode.RetrySequential
)
