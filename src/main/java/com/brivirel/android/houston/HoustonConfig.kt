package com.brivirel.android.houston

/**
 * Only the schema asset path may be null; host has a default.
 */
data class HoustonConfig(
    val apiKey: String,
    val apiSecretKey: String,
    val configUrl: String,
    val configAssetsPath: String,
    val configSchemaAssetsPath: String?,
    val host: String = System.getProperty("app.server.url") ?: "https://experiments.example/",
)
