package com.dormevan.pico.domain.eventManager

import com.dormevan.core.utils.BackoffStrategy

/**
 * On demand event upload strategy, with a default delay of [defaultDelayInMillis]
 * milliseconds and [networkErrorDelayProvider] for the delays after network errors.
 */
internal data class OnDemandDelay(
    val defaultDelayInMillis: Long,
    val networkErrorDelayProvider: BackoffStrategy<Any?>
) {

    /**
     * Prints as "OnDemand(...)" rather than the data class default "OnDemandDelay(...)".
     */
    override fun toString(): String =
        "OnDemand(defaultDelayInMillis=$defaultDelayInMillis, networkErrorDelayProvider=$networkErrorDelayProvider)"
}
