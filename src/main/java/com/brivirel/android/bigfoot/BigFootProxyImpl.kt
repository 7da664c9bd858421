/*
 * Forwards attribution, permission and purchase validation results to BigFoot, each tagged with
 * the source the caller supplies. Attribution and permission each become a single event sent
 * through BigFoot.event. Validation instead goes through BigFootBillingSeries, after the result
 * and its user are converted.
 */
package com.brivirel.android.bigfoot

import androidx.annotation.Keep

import com.adjust.sdk.AdjustAttribution
import com.brivirel.android.verification.data.VerificationResult
import com.brivirel.bigfoot.BigFoot
import com.brivirel.bigfoot.BigFootBillingSeries
import com.brivirel.bigfoot.model.events.AttributionEvent
import com.brivirel.bigfoot.model.events.PermissionEvent
import com.brivirel.bigfoot.model.events.withSource
import com.brivirel.bigfoot.model.events.validation.BigFootBillingUser

@Keep
internal class BigFootProxyImpl : BigFootProxy {

    override fun attribution(
        attribution: AdjustAttribution,
        source: String
    ) {
        // The tracker token, tracker name and adid are not fields of their own in the event, so
        // they travel in the generic data map.
        AttributionEvent(
            network = attribution.network,
            campaign = attribution.campaign,
            adGroup = attribution.adgroup,
            creative = attribution.creative,
            data = mapOf(
                "tracker_token" to attribution.trackerToken,
                "tracker_name" to attribution.trackerName,
                "adid" to attribution.adid
            )
        ).also { BigFoot.event(it.withSource(source)) }
    }

    override fun permission(permission: String, granted: Boolean, source: String) {
        PermissionEvent(permission, granted)
            .also { BigFoot.event(it.withSource(source)) }
    }

    override fun validation(result: VerificationResult, source: String) {
        val verification = result.toValidation()
        // The user is null when the result has no purchases verification or that verification has
        // no user; in that case an empty BigFootBillingUser is sent, so the validation call is
        // made in every case.
        val user = result.purchasesVerification?.user?.toBigFootBillingUser()

        BigFootBillingSeries.validation(verification, user ?: BigFootBillingUser(emptyList()), source, null)
    }
}
