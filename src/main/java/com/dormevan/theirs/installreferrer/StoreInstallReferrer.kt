package com.dormevan.theirs.installreferrer

/**
 * Replaces the stored value with [data], ignoring the current one.
 */
internal class StoreInstallReferrer(
    private val data: InstallReferrerData
) : suspend (InstallReferrerData) -> InstallReferrerData {
    /**
     * The stored value is never read; the result is always the captured data.
     */
    override suspend fun invoke(current: InstallReferrerData) = data
}
