/*
 * Handles clicks on the vendor list screen, with the constructor's action code choosing the
 * behaviour: 0 is back, 1 is confirm, and any other value opens the filter dialog. Back and
 * confirm each pass consent events, together with the fragment's event listener, to q_2.while_,
 * then close the fragment with a code.
 */
package app.banner.ui

import android.view.View
import app.common.event.ConsentEvent
import app.common.util.UiUtils
import com.google.common.reflect.q_2

class VendorsClickListener(
    val fragment: BannerFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val backEvent = ConsentEvent(13)
                q_2.while_(backEvent, fragment.eventListener)
                fragment.closeWith(3)
            }
            1 -> {
                // Consent is saved before the confirm events are built, and the save event carries
                // the same interaction type string.
                fragment.consentHandler().otPublishersHeadlessSDK?.saveConsent("VendorList - Confirm")
                val confirmEvent = ConsentEvent(14)
                q_2.while_(confirmEvent, fragment.eventListener)
                val saveEvent = ConsentEvent(17)
                saveEvent.interactionType = "VendorList - Confirm"
                q_2.while_(saveEvent, fragment.eventListener)
                fragment.closeWith(1)
            }
            else -> {
                // The isAdded check keeps a repeated tap from showing the filter dialog again
                // while it is already attached.
                if (!fragment.purposeListFragment.isAdded) {
                    fragment.purposeListFragment.preSelectedLanguage =
                        UiUtils.requireValue(fragment.consentHandler().selectedFilterType) as String?
                    fragment.purposeListFragment.show(
                        fragment.parentFragmentManager,
                        "OT_VENDOR_FILTER"
                    )
                }
            }
        }
    }
}
