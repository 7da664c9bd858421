/*
 * Loader retry settings: attempt limit, delay in milliseconds, spacing mode.
 */
package com.applovin.appopen

internal data class AppOpenManagerConfig(
    val retryCount: Int = 3,
    val retryInterval: Long = 30000,
    val mode: AppOpenRetryMode = AppOpenRetryMode.RetrySequential
)
