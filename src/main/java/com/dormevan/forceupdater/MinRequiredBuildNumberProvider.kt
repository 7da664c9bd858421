package com.dormevan.forceupdater

import com.dormevan.oracle.OracleResponseStore
import kotlinx.coroutines.flow.first

/**
 * Provide the minimum required build number
 */
internal class MinRequiredBuildNumberProvider(
    private val oracle: OracleResponseStore,
) {
    /**
     * Provide the minimum required build number from the Oracle settings.
     */
    suspend operator fun invoke(): Int? =
        oracle.refreshFlow.first()?.settings?.minRequiredBuildNumber
}
