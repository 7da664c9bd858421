/*
 * Keeps one session record in a DataStore and turns it into SessionData when read. Reading gives
 * null until a session id has been stored. storeNewSession replaces the whole record, while the
 * logged flag and duration updates each copy the current record and change only their own field.
 */
package com.dormevan.pico.data.sessionManager.repository.storage.internal

import androidx.datastore.core.DataStore
import com.dormevan.android.core.extensions.readOrDefault
import com.dormevan.android.core.extensions.updateStoredData
import com.dormevan.pico.SessionInfo
import com.dormevan.pico.data.sessionManager.repository.storage.SessionStorage
import com.dormevan.pico.domain.sessionManager.internal.entities.SessionData

/**
 * This class is responsible for storing the session info.
 *
 * @property dataStore The DataStore instance used to store the session info.
 */
internal class SessionStorageImpl(dataStore: DataStore<SessionInfo>) :
    SessionStorage {
    private val dataStore: DataStore<SessionInfo> = dataStore

    override suspend fun retrieveSessionData(): SessionData? =
        dataStore.readOrDefault(SessionInfo.getDefaultInstance()).run {
            // The default record has no session id set, so an empty store reads as null.
            if (!hasSessionId()) {
                null
            } else {
                SessionData(sessionId, durationInSeconds, hasBeenLogged)
            }
        }

    override suspend fun storeNewSession(sessionId: String) {
        dataStore.updateStoredData {
            // Building from a fresh builder drops the old duration and logged flag, so a new
            // session starts unlogged with zero duration.
            SessionInfo.newBuilder().setSessionId(sessionId).build()
        }
    }

    override suspend fun setSessionLogged() {
        // toBuilder keeps the session id and duration, changing only the flag.
        dataStore.updateStoredData { it.toBuilder().setHasBeenLogged(true).build() }
    }

    override suspend fun updateSessionDuration(duration: Double) {
        dataStore.updateStoredData { it.toBuilder().setDurationInSeconds(duration).build() }
    }
}
