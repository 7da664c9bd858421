package com.dormevan.concierge.domain.managers.internal

import com.dormevan.core.functional.Result2
import kotlinx.coroutines.coroutineScope

internal class WarmupRepeatableTask(
    private val manager: ExternalIdManagerImpl
) {
    suspend fun run(): Result2<Unit> = coroutineScope {
        WarmupRepeatableScope(manager).run(this)
    }
}
