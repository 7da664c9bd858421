/*
 * Handles the update-billing-info button: it records the tap with the subscription's analytics
 * status, then opens store subscription management for the product. If the dialog fragment is not
 * attached to a context, only the event is recorded.
 */
package com.brivirel.scanner.settings.premium

import android.view.View
import com.brivirel.ktandroid.singletonMap
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.TutorialScanSettingsEvent
import com.brivirel.scanner.documents.utils.openSubscriptionsManagement

class UpdateBillingInfoClickListener(
    private val fragment: UpdateBillingInfoDialogFragment,
    private val data: PremiumData
) : View.OnClickListener {
    override fun onClick(view: View) {

        AnalyticsManager.tracker.track(
            TutorialScanSettingsEvent(
                "Update Billing Info Button Clicked",
                singletonMap("Subscription Status", data.eventStatus.value),
            )
        )

        fragment.context?.run {
            openSubscriptionsManagement(data.productId)
        }

    }
}
