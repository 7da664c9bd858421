package com.applovin.rewarded

/**
 * rewarded video manager config
 *
 * @property retryCount manager will try to load video [retryCount]
 * @property retryInterval if last attempt to load video was failed manager will wait [retryInterval] for next attempt
 */
data class RewardedVideoManagerConfig(
    val retryCount: Int = 3,
    val retryInterval: Long = 30000L,
    val mode: RetryMode = RetryMode.RetrySequential
)
