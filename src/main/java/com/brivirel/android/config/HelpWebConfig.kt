package com.brivirel.android.config

/**
 * Web page configuration.
 */
data class HelpWebConfig(
    val version: String,
    val appId: String,
    val webContentHost: String,
)
