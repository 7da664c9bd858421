/*
 * Holds Houston credentials, URLs and asset paths, and checks the bundled assets config against
 * its schema without letting failures escape.
 */
package com.brivirel.android.houston

import android.content.Context
import com.brivirel.android.houston.storage.disk.DiskHoustonStorage
import com.brivirel.android.houston.validation.HoustonConfigValidator
import timber.log.Timber

/**
 * The host default comes from the app.server.url system property when set, otherwise from the
 * built-in URL.
 */
data class HoustonConfig(
    val apiKey: String,
    val apiSecretKey: String,
    val configUrl: String,
    val configAssetsPath: String,
    val configSchemaAssetsPath: String?,
    val host: String = System.getProperty("app.server.url") ?: "https://experiments.example/",
)

/** The bundled config checked against the schema; an invalid one is only logged. */
suspend fun HoustonConfig.validateAsync(context: Context) {
    /**
     * Any Exception from storage, reading or validation is logged, not thrown.
     */
    try {
        val storage = DiskHoustonStorage(context, this)
        // Validation is skipped when fromAssets returns null.
        storage.fromAssets(storage.settings.getLdTrackId() ?: "")?.let { HoustonConfigValidator(context, this).validate(it.merged) }
    } catch (e: Exception) {
        Timber.tag("Houston").e(e, "The bundled config is not valid")
    }
}
