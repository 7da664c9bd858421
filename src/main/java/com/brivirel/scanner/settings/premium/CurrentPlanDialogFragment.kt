package com.brivirel.scanner.settings.premium

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.brivirel.android.billing.abstraction.ProrationMode
import com.brivirel.scanner.Const
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.app.R
import com.brivirel.scanner.databinding.FragmentMembershipPlanBinding
import com.brivirel.scanner.dialogs.WideTransparentBackDialogFragment
import com.brivirel.scanner.getpremium.platforms.staticUi.adFree.AdFreeUpgradeOfferSubscriptionViewModel
import com.brivirel.scanner.settings.SettingsViewModel
import com.brivirel.sos.createBillingClient
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CurrentPlanDialogFragment : WideTransparentBackDialogFragment() {

    private var binding: FragmentMembershipPlanBinding? = null

    private val adFreeViewModel: AdFreeUpgradeOfferSubscriptionViewModel by viewModel(
        parameters = {
            parametersOf(
                Bundle().apply {
                    putString("source", "Settings Upgrade")
                }
            )
        }
    )

    // Shared with the fragment currently shown by the navigator activity
    private val settingsViewModel: SettingsViewModel by sharedViewModel(
        ownerProducer = { requireNotNull((activity as NavigatorActivity).currentFragment()) }
    )

    /**
     * Built at most once, on first use by the support click listener, which runs on the main
     * thread, so no locking is needed. The leading blank lines keep these details below what the
     * user types.
     */
    private val deviceInfo by lazy(LazyThreadSafetyMode.NONE) {
        "\n\n${Build.MANUFACTURER} ${Build.MODEL} Android ${Build.VERSION.RELEASE}\nVersion: 1.67.4 (3507)\nFlavor: google"
    }

    override fun getDialogWidth(): Int {
        // Returns a dimension resource id, not a pixel width.
        return R.dimen.export_limit_dialog_width
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMembershipPlanBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view is gone after this, so every later binding access goes through a safe call.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Each state emission creates a billing client with subscriptions enabled and immediate
        // replacement without proration.
        adFreeViewModel.state.observe(viewLifecycleOwner) {
            context?.let {
                val billingClient = createBillingClient(it)
                billingClient.isSubscriptionsEnabled = true
                billingClient.prorationMode = ProrationMode.IMMEDIATE_WITHOUT_PRORATION
            }
        }

        // Any purchase event closes the dialog, whatever its result.
        adFreeViewModel.purchaseEvents.observe(viewLifecycleOwner) {
            dismiss()
        }
        super.onViewCreated(view, savedInstanceState)

        // Throws ClassCastException if the host activity is not an AppCompatActivity.
        adFreeViewModel.getBillingClient(requireActivity() as AppCompatActivity)

        binding?.let {
            it.upgradeButton.paintFlags = it.upgradeButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG

            it.contactSupport.paintFlags =
                it.contactSupport.paintFlags or Paint.UNDERLINE_TEXT_FLAG

            it.contactSupport.setOnClickListener {
                context?.let {
                    val intent = Intent(Intent.ACTION_SENDTO).apply {
                        // ACTION_SENDTO takes the recipient from this URI and offers only apps
                        // that handle its scheme.
                        data = Uri.parse(Const.HELP_EMAIL)
                        putExtra(Intent.EXTRA_SUBJECT, "Membership problem")
                        putExtra(Intent.EXTRA_TEXT, deviceInfo)
                    }
                    startActivity(Intent.createChooser(intent, getString(R.string.email_send_title)))
                }
            }

            it.closeButton.setOnClickListener { dismiss() }
        }

        settingsViewModel.planState.observe(viewLifecycleOwner) { premiumData ->
            context?.let { context ->
                binding?.expiresText?.text = if (premiumData.expirationTime == 0L) {
                    getString(R.string.premium_expires_data_empty)
                } else {
                    getString(
                        R.string.premium_expires_data,
                        premiumData.formatExpirationDate(context)
                    )
                }

                if (premiumData.expirationTime != 0L) {
                    // Set visible again because an earlier emission with no expiry may have hidden
                    // it.
                    binding?.nextBilling?.isVisible = true
                    binding?.nextBilling?.text = getString(
                        R.string.next_billing_data,
                        premiumData.formatExpirationDate(context),
                        premiumData.price
                    )
                } else binding?.nextBilling?.isGone = true

                // Replaced on each emission so a click always uses the latest plan data.
                binding?.upgradeButton?.setOnClickListener {
                    // if (promo) open upgrade screen with promo id else open Upgrade screen with promo from remote
                    if (premiumData.promo) {
                        adFreeViewModel.showUpgrade(premiumData.promoId)
                    } else {
                        adFreeViewModel.showUpgrade()
                    }
                    dismiss()
                }
            }
        }
    }
}
