/*
 * Subscription states; Gson maps the camel-case JSON names such as "onHold" and "onGrace" to these
 * constants.
 */
package com.brivirel.android.transaction.manager.net.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class ServerSubscriptionStatus {

    @SerializedName("active")
    ACTIVE,

    @SerializedName("onHold")
    ON_HOLD,

    @SerializedName("onPause")
    ON_PAUSE,

    @SerializedName("onGrace")
    ON_GRACE,

    @SerializedName("cancelled")
    CANCELLED
}
