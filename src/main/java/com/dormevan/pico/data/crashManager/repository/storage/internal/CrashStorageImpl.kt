/*
 * Keeps a crash flag in a DataStore: storeCrash sets it to true, and getAndClearHasCrashed reads
 * it and then sets it back to false.
 */
package com.dormevan.pico.data.crashManager.repository.storage.internal

import androidx.datastore.core.DataStore
import com.dormevan.android.core.extensions.editData
import com.dormevan.android.core.extensions.readOrDefault
import com.dormevan.pico.CrashInfo
import com.dormevan.pico.data.crashManager.repository.storage.CrashStorage

internal class CrashStorageImpl(
    dataStore: DataStore<CrashInfo>
) : CrashStorage {
    private val dataStore: DataStore<CrashInfo> = dataStore

    override suspend fun getAndClearHasCrashed(): Boolean {
        val hasCrashed = dataStore.readOrDefault(CrashInfo.getDefaultInstance()).hasCrashed

        // The flag is written only when it was true, so a read with no crash causes no disk write;
        // missing data reads as the default instance.
        if (hasCrashed) {
            dataStore.editData { it.setHasCrashed(false) }
        }

        return hasCrashed
    }

    override suspend fun storeCrash() {
        dataStore.editData { it.setHasCrashed(true) }
    }
}
