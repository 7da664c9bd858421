/*
 * Runs the warmup for all types inside coroutineScope, so it returns only after every per-type
 * child has finished.
 */
package com.dormevan.concierge.domain.managers.internal

import kotlinx.coroutines.coroutineScope

internal suspend fun ExternalIdManagerImpl.warmupTask(): com.dormevan.core.functional.Result<com.dormevan.concierge.domain.entities.ConciergeError, Unit> =
    coroutineScope { warmupAllTypes(this@warmupTask) }
