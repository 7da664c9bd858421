package com.dormevan.forceupdater

import com.dormevan.oracle.OracleResponseStore
import kotlinx.coroutines.flow.first

/**
 * Provide the minimum suggested build number
 */
internal class MinSuggestedBuildNumberProvider(
    private val oracle: OracleResponseStore,
) {
    /**
     * Provide the minimum suggested build number from the Oracle settings.
     */
    suspend operator fun invoke(): Int? =
        oracle.refreshFlow.first()?.settings?.minSuggestedBuildNumber
}
