/*
 * Lists purchase kinds; Gson maps the JSON strings "inapp" and "subscription" to these constants.
 */
package com.brivirel.android.transaction.manager.net.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class ServerPurchaseType {
    @SerializedName("inapp")
    INAPP,

    @SerializedName("subscription")
    SUBSCRIPTION;
}
