/*
 * Full-screen dialog asking the user to update billing info during a grace period. It logs a
 * grace-period event on creation. It then fills its text and update button from the plan state of
 * a settings view model shared with the navigator activity's current fragment; the later button
 * only dismisses.
 */
package com.brivirel.scanner.settings.premium

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.abTest.SubscriptionAbTest
import com.brivirel.scanner.ads.banner.BannerFragmentMarker
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.TutorialScanSettingsEvent
import com.brivirel.scanner.app.R
import com.brivirel.scanner.databinding.FragmentUpgrateBillingInfoBinding
import com.brivirel.scanner.export.singleFile.root.FullScreenDialogFragment
import com.brivirel.scanner.settings.SettingsViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Getting the view model throws if the host is not a NavigatorActivity or has no current fragment;
 * the lazy delegate first resolves it in onViewCreated.
 */
class UpdateBillingInfoDialogFragment : FullScreenDialogFragment(), BannerFragmentMarker {

    // Shared with the fragment currently shown by the navigator activity
    private val viewModel: SettingsViewModel by viewModel(ownerProducer = {
        requireNotNull((activity as NavigatorActivity).currentFragment)
    })
    private val abTestManager: SubscriptionAbTest by inject()

    private var binding: FragmentUpgrateBillingInfoBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs in onCreate, so the event is tracked again whenever the fragment is recreated.
        AnalyticsManager.tracker.track(TutorialScanSettingsEvent(abTestManager.ldTrackId, "Grace Period", "Grace Period"))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val _binding = FragmentUpgrateBillingInfoBinding.inflate(inflater, container, false)
        binding = _binding
        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            laterBtn.setOnClickListener {
                dismiss()
            }
        }

        // Tied to the view lifecycle; each emission replaces the text and the update listener with
        // the latest state.
        viewModel.planState.observe(viewLifecycleOwner) { state ->
            if (context != null) {
                // daysLeft both picks the plural form and fills its count.
                binding?.description2View?.text = resources.getQuantityString(R.plurals.description_update_billing_info_2, state.daysLeft, state.daysLeft)
                binding?.updateBtn?.setOnClickListener(UpdateBillingInfoClickListener(this, state))
            }
        }
    }

    override fun getTheme(): Int {
        return R.style.FullScreenActiveDialogFragment
    }
}
