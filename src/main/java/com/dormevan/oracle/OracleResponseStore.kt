package com.dormevan.oracle

import com.dormevan.oracle.models.OracleResponse
import kotlinx.coroutines.flow.Flow

/**
 * The stored Oracle setup; refreshFlow emits the latest response, null before the first one.
 */
interface OracleResponseStore : OracleListener {
    val refreshFlow: Flow<OracleResponse?>
        get() = stateFlow
}
