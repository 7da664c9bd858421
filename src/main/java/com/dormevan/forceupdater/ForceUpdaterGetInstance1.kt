/*
 * Takes stateFlow's first value; null when it, its settings or minRequiredBuildNumber is null.
 */
package com.dormevan.forceupdater

import com.dormevan.oracle.OracleListener
import kotlinx.coroutines.flow.first

internal suspend fun fetchMinRequiredBuildNumber(oracleService: OracleListener): Int? { return oracleService.stateFlow.first()?.settings?.minRequiredBuildNumber }
