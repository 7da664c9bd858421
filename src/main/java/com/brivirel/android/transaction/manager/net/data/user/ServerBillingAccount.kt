package com.brivirel.android.transaction.manager.net.data.user

import androidx.annotation.Keep
import com.brivirel.android.transaction.manager.net.data.ServerBillingType

/**
 * Class that represents single service account from server.
 *
 * @param id identifier of billing account.
 * @param billingType type of service for account.
 * @param sourceApp source app of billing account.
 */
@Keep
internal data class ServerBillingAccount(
    val id: String,
    val billingType: ServerBillingType,
    val sourceApp: String?
)
