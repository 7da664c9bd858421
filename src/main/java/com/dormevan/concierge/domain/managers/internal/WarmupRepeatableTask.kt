package com.dormevan.concierge.domain.managers.internal

import com.dormevan.concierge.domain.entities.ConciergeError
import com.dormevan.core.functional.Result
import kotlinx.coroutines.coroutineScope

internal class WarmupRepeatableTask(
    private val manager: ExternalIdManagerImpl
) {
    suspend fun run(): Result<ConciergeError, Unit> = coroutineScope {
        WarmupRepeatableScope(manager).run(this)
    }
}
