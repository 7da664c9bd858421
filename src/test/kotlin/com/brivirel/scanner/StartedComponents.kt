package com.brivirel.scanner

import androidx.startup.AppInitializer
import androidx.work.impl.WorkManagerImpl

/** Drops the WorkManager and androidx.startup instances a test started (they are process statics), as before it ran. */
fun dropStartedComponents() {
    WorkManagerImpl.setDelegate(null)
    for ((type, field) in listOf(WorkManagerImpl::class.java to "sDefaultInstance", AppInitializer::class.java to "sInstance")) {
        type.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
    }
}
