package com.brivirel.android.transaction.manager.net.data.user

import androidx.annotation.Keep

/**
 * Class that represents user info from server (linked service accounts).
 *
 * @param accounts list of billing accounts.
 */
@Keep
internal data class ServerBillingUser(
    val accounts: List<ServerBillingAccount>
)
