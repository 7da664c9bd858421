/*
 * Holds the settings passed to TransactionManagerCore.initialize, which keeps only the first
 * config it is given. isNeedUpdateStatus becomes the service's "update_status" extra,
 * verificationListener receives results on the main thread, and verificationToTrackSelector is
 * handed to each tracker's init.
 */
package com.brivirel.android.transaction.manager.core

import com.brivirel.android.billing.abstraction.init.api.TMServerApi
import com.brivirel.android.verification.VerificationCallback
import com.brivirel.android.verification.analytics.VerificationAnalytics

/**
 * The defaults are isDebug false, isServerEncryptionEnabled true and an empty trackableProcessors
 * list. Every other parameter without a default has to be supplied by the caller.
 */
data class TransactionConfig(
    val apiKey: String,
    val secretKey: String,
    val adjustAppToken: String,
    val isDebug: Boolean = false,
    val serverUrl: String,
    val tmServerApi: TMServerApi,
    val isServerEncryptionEnabled: Boolean = true,
    val isNeedUpdateStatus: Boolean,
    val verificationListener: VerificationCallback? = null,
    val verificationToTrackSelector: VerificationAnalytics,
    val adjustPurchaseAttributionToken: String? = null,
    val trackableProcessors: List<String> = emptyList(),
) {

    /**
     * The output is labelled "Config" rather than with the class name, and it lists all twelve
     * properties in declaration order.
     */
    override fun toString(): String =
        "Config(apiKey=$apiKey, secretKey=$secretKey, adjustAppToken=$adjustAppToken, isDebug=$isDebug, " +
            "serverUrl=$serverUrl, tmServerApi=$tmServerApi, isServerEncryptionEnabled=$isServerEncryptionEnabled, " +
            "isNeedUpdateStatus=$isNeedUpdateStatus, verificationListener=$verificationListener, " +
            "verificationToTrackSelector=$verificationToTrackSelector, " +
            "adjustPurchaseAttributionToken=$adjustPurchaseAttributionToken, trackableProcessors=$trackableProcessors)"
}
