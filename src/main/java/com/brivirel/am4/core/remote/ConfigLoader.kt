/*
 * Loads the messaging config, preferring a fresh download and falling back to local copies. load
 * checks connectivity, then either fetches JSON over HTTP and parses it or reads a local copy, and
 * any non-cancellation failure on the remote path drops to the local path. A parsed remote JSON is
 * written to the session's module properties storage. The local path reads that saved copy before
 * the configuration's own payload, so the last good download outlives later network failures.
 */
package com.brivirel.am4.core.remote

import app.callbacks.ConsentUtils
import com.brivirel.am4.SessionManager
import com.brivirel.am4.configuration.ConfigurationData
import com.brivirel.am4.core.model.Config
import com.brivirel.am4.core.model.parseConfig as parseConfigModel
import com.brivirel.am4.util.withIo
import com.brivirel.device.info.NetworkConnectivity
import com.brivirel.android.AppContext
import com.google.gson.JsonSyntaxException
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber

/**
 * Storage key shared by the save in getRemoteConfig and the read in loadLocalConfig.
 */
private const val PREVIOUS_CONFIG = "previousConfig"

class ConfigLoader(
    private val configuration: ConfigurationData
) {

    /**
     * Created on the first remote load only and then shared by later calls; no interceptors are
     * added to it here.
     */
    private val okHttpClient by lazy { OkHttpClient.Builder().build() }

    suspend fun load(): Config? {
        if (!NetworkConnectivity.isNetworkAvailable()) {
            Timber.tag("AppMessages4G").w("No network connection - load local config")
            return loadLocalConfig()
        }

        return try {
            getRemoteConfig()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.tag("AppMessages4G").e(e, "Remote config loading error")
            loadLocalConfig()
        }
    }

    private suspend fun getRemoteConfig(): Config? {
        val sessionConfiguration = configuration
        // An explicit message URL wins. Otherwise one trailing slash is stripped from the title
        // and /static/<package name>.json is appended, so a title ending in base/ yields
        // base/static/<package>.json without a double slash.
        val remoteConfigUrl =
            sessionConfiguration.message
            ?: String.format("%s/static/%s.json", sessionConfiguration.title.removeSuffix("/"), AppContext.app.packageName)

        val request = remoteConfigUrl.toHttpUrlOrNull()?.run {
            Request.Builder().url(this).build()
        } ?: run {
            Timber.tag("AppMessages4G").e("Invalid config url")
            throw IllegalStateException("Invalid config url")
        }
        Timber.tag("AppMessages4G").i("Started remote config loading")
        val configJson = withIo {
            okHttpClient.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    throw ResponseException(response.code, "Remote config loading error code : ${response.code}")
                }
                response.body?.string()
                    ?: throw ResponseException(response.code, "Remote config loading error code : answer body is null")
            }
        }

        return parseConfig(configJson)?.also {
            // Saved only when parsing gives a non-null config and a session with local storage
            // exists; otherwise nothing is stored and a later offline load uses older data.
            SessionManager.session?.sessionTracker?.local?.let { sessionRepository ->
                sessionRepository.modulePropertiesStorage.putString(
                    PREVIOUS_CONFIG,
                    configJson
                )
            }
            Timber.tag("AppMessages4G").d("Valid config saved locally")
        }
    }

    private fun loadLocalConfig(): Config? {
        Timber.tag("AppMessages4G").d("Started local config loading")

        // Any exception while reading or parsing the stored JSON becomes null, so a corrupt saved
        // copy falls through to the payload rather than failing the load.
        val previousConfig: Config? = try {
            SessionManager.session?.sessionTracker?.local
                ?.let { sessionRepository ->
                    sessionRepository.modulePropertiesStorage.getString(PREVIOUS_CONFIG)
                }
                ?.let { configJson -> parseConfigModel(configJson)?.also {
                    Timber.tag("AppMessages4G").i("Previous config loaded:  \n$configJson")
                } }
        } catch (e: Exception) {
            Timber.tag("AppMessages4G").e(e, "Previous config error")
            null
        }

        if (previousConfig != null) return previousConfig

        // Last resort: the configuration's payload, turned into text with toString and parsed; a
        // null payload or a parse failure returns null.
        return configuration.payload?.let { payload ->
            try {
                payload.toString().let { jsonString -> parseConfigModel(jsonString) }
            } catch (e: Exception) {
                Timber.tag("AppMessages4G").e(e, "Unable to parse local config")
                null
            }?.also {
                Timber.tag("AppMessages4G").d("Local config loaded: \n$payload")
            }
        }
    }

    private suspend fun parseConfig(configJson: String): Config? {
        return try {
            parseConfigModel(configJson).also {
                Timber.tag("AppMessages4G").i("Remote config loaded: \n$configJson")
            }
        } catch (e: JsonSyntaxException) {
            withIo { Timber.tag("AppMessages4G").e(e, "Config parsing error: \n$configJson") }
            throw e
        }
    }

}
