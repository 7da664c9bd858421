package com.dormevan.oracle

import com.dormevan.oracle.models.OracleResponse
import kotlinx.coroutines.flow.Flow

/**
 * Listens to the stored Oracle setup; stateFlow emits the latest response, null before the first one.
 */
interface OracleListener {
    val stateFlow: Flow<OracleResponse?>
}
