/*
 * Passes when the current network availability from NetworkConnectivity equals isReachable, which
 * Gson reads from the is_reachable JSON field, so true requires a connection and false requires
 * none.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.device.info.NetworkConnectivity
import com.google.gson.annotations.SerializedName

@Keep
class ReachabilityRule(override val type: RuleType, @SerializedName("is_reachable") val isReachable: Boolean) : Rule() {
    override fun isValid(context: RuleContext): Boolean {
        val isAvailable = NetworkConnectivity.isNetworkAvailable()
        logRule(type, "actual: $isAvailable, required: $isReachable", context.campaign?.id)
        return NetworkConnectivity.isNetworkAvailable() == isReachable
    }
}
