package com.brivirel.android.transaction.manager.net.data

import androidx.annotation.Keep
import com.brivirel.android.transaction.manager.net.data.history.ServerPurchaseHistory

/**
 * Represents a request data for the verification.
 */
@Keep
internal data class ServerVerificationRequestData(
    val purchases: List<ServerPurchase>,
    val history: ServerPurchaseHistory,
    val deviceData: ServerDeviceData,
    val hash: String
)
