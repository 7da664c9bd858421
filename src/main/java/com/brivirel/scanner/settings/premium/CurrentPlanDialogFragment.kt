/*
 * Shows a dialog describing the user's current membership plan: its expiry date, next billing date
 * and price, with buttons to cancel, email support or close. Plan data comes from a settings view
 * model scoped to the navigator activity's current fragment, so the dialog and that fragment
 * observe the same plan state. A separate ad-free offer view model supplies billing state and a
 * purchase event, and a purchase event dismisses the dialog. The view binding exists only between
 * onCreateView and onDestroyView, and every later view access goes through nullable calls.
 */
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
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CurrentPlanDialogFragment : WideTransparentBackDialogFragment() {

    private var binding: FragmentMembershipPlanBinding? = null

    /**
     * Koin passes a Bundle whose "source" key tells the offer view model that it was opened from
     * the settings upgrade path.
     */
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
    val settingsViewModel: SettingsViewModel by viewModel(
        ownerProducer = { requireNotNull((activity as NavigatorActivity).currentFragment) }
    )

    /**
     * Built on first use, from a click handler on the main thread, so no locking is needed. The
     * leading blank lines leave room for the user's own text above the device details in the email
     * body.
     */
    private val deviceInfo by lazy(LazyThreadSafetyMode.NONE) {
        "\n\n${Build.MANUFACTURER} ${Build.MODEL} Android ${Build.VERSION.RELEASE}\nVersion: 1.67.4 (3507)\nFlavor: google"
    }

    /**
     * Returns a dimension resource id, not pixels, so the base dialog class resolves the actual
     * width.
     */
    override val dialogWidth: Int
        get() = R.dimen.export_limit_dialog_width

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
        // Dropping the binding releases the destroyed view, and the binding?. calls in the
        // listeners below then do nothing.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Each state emission creates a new billing client, enables subscriptions and sets
        // immediate plan changes without proration.
        adFreeViewModel.state.observe(viewLifecycleOwner) {
            context?.let {
                val billingClient = it.createBillingClient()
                billingClient.isSubscriptionsEnabled = true
                billingClient.prorationMode = ProrationMode.IMMEDIATE_WITHOUT_PRORATION
            }
        }

        adFreeViewModel.purchaseEvent.observe(viewLifecycleOwner) {
            dismiss()
        }
        super.onViewCreated(view, savedInstanceState)

        // The activity is cast to AppCompatActivity, so this dialog must be hosted by one.
        adFreeViewModel.getBillingClient(requireActivity() as AppCompatActivity)

        binding?.let {
            it.cancelBtn.paintFlags = it.cancelBtn.paintFlags or Paint.UNDERLINE_TEXT_FLAG

            it.contactUsBtn.paintFlags =
                it.contactUsBtn.paintFlags or Paint.UNDERLINE_TEXT_FLAG

            it.contactUsBtn.setOnClickListener {
                context?.let {
                    val intent = Intent(Intent.ACTION_SENDTO).apply {
                        data = Uri.parse(Const.HELP_EMAIL)
                        putExtra(Intent.EXTRA_SUBJECT, "Membership problem")
                        putExtra(Intent.EXTRA_TEXT, deviceInfo)
                    }
                    // The chooser lets the user pick a mail app for the SENDTO intent, which
                    // carries the subject and device details.
                    startActivity(Intent.createChooser(intent, getString(R.string.email_send_title)))
                }
            }

            it.closeBtn.setOnClickListener { dismiss() }
        }

        settingsViewModel.planState.observe(viewLifecycleOwner) { premiumData ->
            context?.let { context ->
                binding?.titleView?.text = if (premiumData.expirationTime == 0L) {
                    getString(R.string.premium_expires_data_empty)
                } else {
                    getString(
                        R.string.premium_expires_data,
                        premiumData.formatExpirationDate(context)
                    )
                }

                if (premiumData.expirationTime != 0L) {
                    binding?.descriptionView?.isVisible = true
                    binding?.descriptionView?.text = getString(
                        R.string.next_billing_data,
                        premiumData.formatExpirationDate(context),
                        premiumData.price
                    )
                } else binding?.descriptionView?.isGone = true

                // The listener is replaced on every plan emission, so cancelling always acts on
                // the latest plan data.
                binding?.cancelBtn?.setOnClickListener(PremiumActionClickListener(this, premiumData, requireActivity()))
                /*GAP binding?.upgradeButton?.setOnClickListener {
                    // if (promo) open upgrade screen with promo id else open Upgrade screen with promo from remote
                    if (premiumData.promo) {
                        adFreeViewModel.showUpgrade(premiumData.promoId)
                    } else {
                        adFreeViewModel.showUpgrade()
                    }
                    dismiss()
                } GAP*/
            }
        }
    }
}
