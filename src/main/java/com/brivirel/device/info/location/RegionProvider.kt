/*
 * Keeps the device's region in a preferences DataStore and refreshes it from the server. update
 * starts a background fetch through the lazily built Retrofit client and writes the returned
 * region under one string key. observeRegion exposes that key as a flow that emits null until a
 * region has been stored.
 */
package com.brivirel.device.info.location

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.brivirel.android.AppContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

internal class RegionProvider : CoroutineScope {

    /**
     * The getter builds a new SupervisorJob on every access, so each launch gets its own parent
     * job and one failed fetch cannot cancel another.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + SupervisorJob()

    internal val store: DataStore<Preferences> = AppContext.app.regionStore

    internal val okHttpClient by lazy { OkHttpClient() }
    internal val remote: RegionApi by lazy {
        Retrofit.Builder()
            .baseUrl(System.getProperty("app.server.url") ?: "http://127.0.0.1/")
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(RegionApi::class.java)
    }

    internal val regionKey = stringPreferencesKey("region")

    /**
     * Emits the stored region again whenever the preferences change, including after an update
     * writes a new value.
     */
    fun observeRegion() = store.data.map { it[regionKey] }

    fun update() {
        // The fetch and the write both run on Dispatchers.Default, so update returns at once.
        launch {
            // A failed fetch keeps the stored region.
            runCatching { remote.fetchRegion() }
                .onSuccess { response -> store.edit { it[regionKey] = response.region } }
                .onFailure { Timber.w(it, "region update failed") }
        }
    }
}
