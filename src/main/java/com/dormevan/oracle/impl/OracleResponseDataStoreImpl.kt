package com.dormevan.oracle.impl

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.core.functional.Result
import com.dormevan.oracle.models.OracleResponse
import com.dormevan.spidersense.SpiderSense
import com.dormevan.spidersense.logger.extensions.ExtrasLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/** The preferences that keep when the setup was stored, its settings hash and version. */
internal val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "oracle_response_preferences")

/**
 * Keeps the last downloaded setup in [dataStore] and, in [legacyDataStore], when it was stored and
 * its settings hash.
 */
internal class OracleResponseDataStoreImpl(
    val dataStore: DataStore<OracleResponse?>,
    legacyDataStore: DataStore<Preferences>,
    dependencies: SpiderSense,
) : OracleResponseDataStore {
    val responseStore: DataStore<OracleResponse?> = dataStore
    val preferencesStore: DataStore<Preferences> = legacyDataStore
    val logger = ExtrasLogger(dependencies, listOf("oracle", "dataStore"))
    val timestampKey = longPreferencesKey("timestamp")
    val hashKey = stringPreferencesKey("settings_hash")
    val versionKey = intPreferencesKey("version")
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun setupResponseFlow(): Flow<OracleResponse?> =
        dataStore.data.catch { e -> ResponseErrorHandler(this@OracleResponseDataStoreImpl).invoke(this, e) }

    /** The settings hash written with the stored setup; null when none was written or it can't be read. */
    fun settingsHashFlow(): Flow<String?> =
        preferencesStore.data.map { it[hashKey] }
            .catch { e -> SettingsHashErrorHandler(this@OracleResponseDataStoreImpl).invoke(this, e) }

    /** A stored setup whose hash differs from the one written beside it was not stored whole. */
    override fun shouldActiveConfigBeInvalidated(): Flow<Boolean> =
        setupResponseFlow().combine(settingsHashFlow()) { response, hash ->
            response != null && response.settingsHash != hash
        }

    override fun invalidateActiveConfig() {
        scope.launch {
            dataStore.updateData { null }
            preferencesStore.edit { it.remove(hashKey); it.remove(timestampKey) }
        }
    }

    override fun onSetupDownloaded(result: Result<*, *>) {
        val response = (result as? EitherSuccess<*>)?.value as? OracleResponse ?: return
        scope.launch { store(response, null) }
    }

    /** Writes [response], then the time, its hash and [version]. */
    suspend fun store(response: OracleResponse, version: Int?): Preferences =
        StoreWriteAction(this, response, version).invoke()

    /** Milliseconds since the setup was last stored; null when it never was. */
    suspend fun timeSinceLastStored(): Long? =
        preferencesStore.data.first()[timestampKey]?.let { System.currentTimeMillis() - it }
}
