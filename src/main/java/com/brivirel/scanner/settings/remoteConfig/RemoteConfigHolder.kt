/*
 * Holds the current remote config and acts as a RemoteConfig by passing isFromCache and isReady
 * through to it. Call init to start updates: it loads the config once over the network, then
 * reloads each time ActivityTracker's flow for 101 emits. Each non-null result replaces config; a
 * failed load keeps the previous one.
 */
package com.brivirel.scanner.settings.remoteConfig

import android.content.Context
import com.brivirel.android.logger.Logger2
import com.brivirel.android.sessiontracker.asFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ActivityTracker
import unnamed.RemoteConfig

class RemoteConfigHolder(
    private val context: Context
) : RemoteConfig {

    override val isFromCache: Boolean
        get() = config.isFromCache

    override val isReady: Boolean
        get() = config.isReady

    /**
     * Volatile because a Default-dispatcher coroutine writes it while the getters may read it from
     * any thread.
     */
    @Volatile
    var config: RemoteConfig = RemoteConfig.create()
        private set(value) {
            field = value
            Logger2.debug { "On remote config updated. Config=$config" }
        }

    override fun init() {
        GlobalScope.launch(Dispatchers.Default) {
            val networkConfig = async(coroutineContext) { loadNetworkConfig() }
            networkConfig.await()?.let { config = it }
            ActivityTracker.instance.asFlow(101).collect {
                loadNetworkConfig()?.let { config = it }
            }
        }
    }

    private suspend fun loadNetworkConfig(): RemoteConfig? {
        return try {
            RemoteConfigRequest(context).fetchNetworkConfig()
        } catch (e: Exception) {
            Logger2.error(e, "Can't load network config")
            null
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RemoteConfigHolder

        // Equality and hashCode depend only on the held config.
        if (config != other.config) return false

        return true
    }

    override fun hashCode(): Int {
        return config.hashCode()
    }
}
