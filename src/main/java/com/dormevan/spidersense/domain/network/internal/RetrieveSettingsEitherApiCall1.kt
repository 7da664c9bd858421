package com.dormevan.spidersense.domain.network.internal

/**
 * Fetches settings through the instance's retrofitApi, passing its apiKey along with the caller's
 * campaign and language.
 */
suspend fun RetrieveSettingsEitherApiCall1(
    `this`: NetworkInterfaceImpl,
    campaignId: String,
    language: String,
) = `this`.retrofitApi.fetchSettings(
    apiKey = `this`.apiKey, campaignId = campaignId, language = language
)
