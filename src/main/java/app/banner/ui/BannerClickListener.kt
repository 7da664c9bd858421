/*
 * Maps a banner click to a consent action chosen by the actionId fixed at construction, and acts
 * only through the BannerFragment it holds. Allow All (0) and Reject All (4) save the label
 * through the view model's configuration, pass a ConsentRecord to consentHelper.while_ with the
 * banner callback, then call recordAndDismiss. Ids 1 and 2 open the preference center, 3 shows the
 * vendor list, and the rest save consent through the banner.
 */
package app.banner.ui

import android.view.View
import androidx.core.os.bundleOf
import app.consent.model.ConsentRecord

class BannerClickListener(
    val banner: BannerFragment,
    val actionId: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (actionId) {

            // Banner - Allow All
            0 -> {
                banner.viewModel.otConfiguration.saveConsent("Banner - Allow All")
                val event = ConsentRecord(3)
                banner.consentHelper.while_(event, banner.callback)
                banner.recordAndDismiss("Banner - Allow All")
            }

            1 -> {
                banner.showPreferenceCenter()
            }

            2 -> {
                banner.showPreferenceCenter()
            }

            3 -> {
                // Skipped when the vendor list is already added or the fragment has no activity,
                // which also keeps requireActivity below from throwing.
                if (!banner.vendorsListFragment.isAdded && banner.activity != null) {
                    val isFiltered = false
                    // The list is always opened unfiltered, since isFiltered is fixed to false.
                    banner.vendorsListFragment.arguments = bundleOf("IS_FILTERED_VENDOR_LIST" to isFiltered)
                    banner.vendorsListFragment.show(banner.requireActivity().supportFragmentManager, "OT_VENDOR_LIST")
                    val event = ConsentRecord(12)
                    banner.consentHelper.while_(event, banner.callback)
                }
            }

            // Banner - Reject All
            4 -> {
                banner.viewModel.otConfiguration.saveConsent("Banner - Reject All")
                val event = ConsentRecord(4)
                banner.consentHelper.while_(event, banner.callback)
                banner.recordAndDismiss("Banner - Reject All")
            }

            // Banner - Close
            5 -> {
                banner.saveConsent(true, "Banner - Close")
            }

            6 -> {
                banner.saveConsent(true, "Banner - Close")
            }

            // Banner - Continue Without Accepting
            else -> {
                // Any id outside 0 to 6 lands here.
                banner.saveConsent(true, "Banner - Continue Without Accepting")
            }
        }
    }

}
