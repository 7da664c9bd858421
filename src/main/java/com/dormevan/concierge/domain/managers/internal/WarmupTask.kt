package com.dormevan.concierge.domain.managers.internal

import kotlinx.coroutines.coroutineScope

internal suspend fun ExternalIdManagerImpl.warmupTask(): com.dormevan.core.functional.Result<Unit> =
    coroutineScope { warmupAllTypes(this@warmupTask) }
