package com.applovin.rewarded

/**
 * Picks the retry delay: RetrySequential waits the full retryInterval, and RetryInInterval splits
 * it evenly over retryCount.
 */
enum class RetryMode { RetrySequential, RetryInInterval }
