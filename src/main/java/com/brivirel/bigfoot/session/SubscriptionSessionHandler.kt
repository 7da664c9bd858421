/*
 * Derives renew and status subscription properties from a validation event and writes them as one
 * JSON object to both user properties and the session context, after storing the payment account.
 */
package com.brivirel.bigfoot.session

import com.brivirel.bigfoot.local.LocalSessionStore
import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.ValidationEvent
import com.brivirel.bigfoot.model.events.validation.Validation.Status
import com.brivirel.bigfoot.model.events.validation.Validation.SubscriptionStatus
import com.brivirel.bigfoot.util.BigFootUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * Handle events for session properties
 */
internal class SubscriptionSessionHandler(
    private val localStorage: LocalSessionStore
) : EventHandler {

    @Throws(JSONException::class)
    override fun onEvent(event: BigFootEvent) {
        if (event !is ValidationEvent) return
        localStorage.saveUserProperties(
            LinkedHashMap<String, String?>().also { properties ->
                properties["payment_account"] = event.paymentInfo.toProcessorsMap()?.let { BigFootUtils.toJsonString(it) }
            }
        )
        val subscription = event.validation.subscription
        val states = mutableMapOf<String, String>()
        if (subscription == null) {
            states["renew"] = "off"
            states["status"] = "free"
        } else {
            // Renew depends only on the cancelled status, while status also looks at activity, so
            // a cancelled but still active trial gives renew off and status trial.
            if (subscription.status == SubscriptionStatus.CANCELLED) {
                states["renew"] = "off"
            } else {
                states["renew"] = "on"
            }
            // An unverifiable validation is treated like an active one; isTrial is compared with
            // true, so a null trial flag counts as paid.
            states["status"] = if (subscription.isActive || subscription.validationStatus == Status.CANNOT_VERIFY) {
                if (subscription.isTrial == true) "trial" else "paid"
            } else {
                if (subscription.isTrial == true) "canceled_trial" else "canceled_paid"
            }
        }
        localStorage.saveUserProperties(
            mapOf("subscription" to JSONObject(states as Map<*, *>).toString())
        )
        localStorage.updateSessionContext(
            mapOf("subscription" to JSONObject(states as Map<*, *>).toString())
        )
    }
}
