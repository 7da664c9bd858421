package com.dormevan.theirs.installreferrer

/**
 * Fired when retrieving the install referrer fails.
 *
 * @property cause Actual cause of the failure.
 */
internal data class RetrievalError(
    val cause: Throwable
) : InstallReferrerResult()
