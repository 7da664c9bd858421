/*
 * Runs the settings screen: it inflates the layout, feeds ad-free subscription state into the
 * settings view model, and holds an ad lock while visible. Once the view exists, each state
 * emission from the ad-free view model is cached and forwarded with its variant to the settings
 * view model. After that, the billing client is requested through the host activity. onResume
 * takes the "settings" ad lock and refreshes the current user, and onPause releases it.
 */
package com.brivirel.scanner.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.brivirel.billing.client.billing.SubsSkuLists
import com.brivirel.scanner.ads.Advertiser
import com.brivirel.scanner.ads.banner.BannerFragmentMarker
import com.brivirel.scanner.basescanner.utils.doOnApplyWindowInsetsForAddingTopMargins
import com.brivirel.scanner.basescanner.utils.doOnApplyWindowInsetsForBottomPaddings
import com.brivirel.scanner.databinding.FragmentRootSettingsBinding
import com.brivirel.scanner.getpremium.platforms.staticUi.adFree.AdFreeSubscriptionViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SettingRootFragment : Fragment(), BannerFragmentMarker {

    /**
     * Holds the latest value from the ad-free state observer and stays null until the first
     * emission.
     */
    var purchaseInfo: SubsSkuLists? = null

    /**
     * Set in onCreateView, and every later use goes through safe calls.
     */
    private var binding: FragmentRootSettingsBinding? = null

    val settingsViewModel: SettingsViewModel by viewModel()

    // Not private: the premium card's click listener buys the ad-free product through it.
    val adFreeViewModel: AdFreeSubscriptionViewModel by viewModel {
        // The view model receives a bundle whose "source" is "Settings" as its construction
        // parameter.
        parametersOf(Bundle().apply { putString("source", "Settings") })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentRootSettingsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onPause() {
        super.onPause()
        Advertiser.unlockByTag("settings")
    }

    override fun onResume() {
        super.onResume()
        // This lock and the unlock in onPause use the same tag, so the two calls must stay paired.
        Advertiser.lockByTag("settings")
        settingsViewModel.getCurrentMosaicUser()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, even though
        // the fragment may live on.
        adFreeViewModel.state.observe(this.viewLifecycleOwner) { purchase ->
                purchaseInfo = purchase
                settingsViewModel.postFeatureFreeProductDetails(
                    adFreeViewModel.variant,
                    purchase
                )
            }
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if the host activity is not an AppCompatActivity.
        adFreeViewModel.getBillingClient(requireActivity() as AppCompatActivity)
        binding?.appBarLayout?.let {it.doOnApplyWindowInsetsForAddingTopMargins() }
        binding?.coordinatorLayout?.let {it.doOnApplyWindowInsetsForBottomPaddings(false) }
        // Routing through the back dispatcher lets any registered back callbacks handle the press
        // first.
        binding?.toolbar?.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
