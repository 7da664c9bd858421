/*
 * Routes taps on premium-related buttons to a subscription action and an analytics event. A
 * private primary constructor stores a mode plus an untyped host and argument. The two public
 * constructors fix mode 0 for the current-plan dialog (host is the dialog fragment, arg a Context)
 * and mode 1 for the settings preference button (host is the button, arg the preference item).
 * onClick casts host and arg back according to mode, so each constructor's pairing must hold. Mode
 * 0 handles cancelling. Mode 1 picks an action from the billing type, the ad-free flag and
 * PremiumData.visualState.
 */
package com.brivirel.scanner.settings.premium

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.brivirel.ktandroid.singletonMap
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.DocumentActionEvent
import com.brivirel.scanner.analytics.event.PremiumSource
import com.brivirel.scanner.analytics.event.ScannerAnalyticsEvent
import com.brivirel.scanner.app.R
import com.brivirel.scanner.documents.utils.openSubscriptionsManagement
import com.brivirel.scanner.getpremium.GetPremiumStartHelper
import com.brivirel.scanner.getpremium.platforms.staticUi.cancelSurvey.CancelSurveySubscriptionActivity
import com.brivirel.scanner.premium.BillingTypeSource
import com.brivirel.scanner.settings.SettingRootFragment
import com.brivirel.scanner.settings.openAsUrl
import com.google.android.material.button.MaterialButton

internal class PremiumActionClickListener private constructor(
    private val mode: Int,
    private val data: PremiumData,
    private val host: Any,
    private val arg: Any,
) : View.OnClickListener {

    constructor(host: CurrentPlanDialogFragment, data: PremiumData, arg: Context) : this(
        0,
        data,
        host,
        arg
    )

    constructor(data: PremiumData, host: MaterialButton, arg: PremiumPreferenceItem) : this(
        1,
        data,
        host,
        arg,
    )

    override fun onClick(view: View) {

        when {
            mode == 0 -> {
                // These bare casts throw ClassCastException if mode and types disagree, and they
                // smart-cast host and arg for the rest of the branch.
                host as CurrentPlanDialogFragment
                arg as Context

                // The cancel-pressed event is tracked before any navigation, with data.eventStatus
                // as its status value.
                host.settingsViewModel.run {
                    AnalyticsManager.tracker.track(
                        ScannerAnalyticsEvent(
                            "Cancel Subscription Button in Settings Pressed",
                            singletonMap("Subscription Status", data.eventStatus.value)
                        )
                    )
                }

                (arg as? NavigatorActivity)?.run {

                    // Products matched by isMonthlyProduct (the OFFER_MONTH, OFFER_MONTH_TRIAL,
                    // OFFER_THREE_MONTH and OFFER_YEAR IDs), or users in the featureFree test
                    // variant, go straight to store subscription management; others see the cancel
                    // survey first.
                    if (data.isMonthlyProduct || host.settingsViewModel.premiumSource.abTestLazy.value.featureFree){
                        arg.openSubscriptionsManagement(data.productId)
                    } else {
                        startActivity(
                            Intent(this, CancelSurveySubscriptionActivity::class.java)
                        )
                    }
                }

                // The dialog is dismissed even when arg is not a NavigatorActivity and nothing was
                // opened.
                host.dismiss()
            }

            else -> {
                host as MaterialButton
                arg as PremiumPreferenceItem
                val isPremium = data.isPremium

                // An active web-billed subscription is managed at the web login server URL; this
                // path tracks no event.
                if (data.billingType == BillingTypeSource.Web && isPremium) {
                    val context = host.context
                    openAsUrl(
                        context,
                        context.getString(R.string.web_login_server)
                    )
                } else {
                    // For a non-premium user on the ad-free item, this starts a purchase of the
                    // product whose client sku equals the ad-free view model's variant. Any null
                    // step (no SettingRootFragment, purchaseInfo or variant, or no matching
                    // product) silently does nothing.
                    if (arg.adFree && !isPremium) {
                        (host.context as? NavigatorActivity)?.run {
                            (findFragmentByClass(SettingRootFragment::class.java) as SettingRootFragment?)
                                ?.run {
                                    purchaseInfo?.run {
                                        adFreeViewModel.variant?.run {
                                            // Here this is the variant from the enclosing run, so
                                            // the match is against the variant string.
                                            productIds.find { it.client.sku == this }?.client
                                                ?.let { product ->
                                                    adFreeViewModel.startPurchase(
                                                        product,
                                                        activity as AppCompatActivity
                                                    )
                                                }
                                        }
                                    }
                                }
                        }

                    } else if (arg.adFree) {
                        (host.context as? NavigatorActivity)?.let {
                            // An ad-free item for a premium user shows the current plan dialog,
                            // and this check wins over any visualState.
                            it.navigateTo(R.id.action_currentPlanDialogFragment)
                        }
                    } else if (data.visualState == PremiumVisualState.ACTIVE) {
                        (host.context as? NavigatorActivity)?.let {
                            it.navigateTo(R.id.action_currentPlanDialogFragment)
                        }
                    } else if (data.visualState == PremiumVisualState.ON_GRACE) {
                        (host.context as? NavigatorActivity)?.let {
                            // The grace period leads to the update-billing-info dialog instead of
                            // store management.
                            it.navigateTo(R.id.action_updateBillingInfoDialogFragment)
                        }
                    } else if (data.visualState == PremiumVisualState.ON_HOLD
                        || data.visualState == PremiumVisualState.ON_PAUSE
                    ) {
                        // PremiumData.visualState never returns ON_HOLD (held status maps to
                        // INACTIVE), so in practice only ON_PAUSE reaches this branch.
                        host.context.openSubscriptionsManagement(data.productId)
                    } else if (data.visualState == PremiumVisualState.INACTIVE) {
                        (host.context as? NavigatorActivity)?.run {
                            // Inactive users are sent into the get-premium flow through
                            // GetPremiumStartHelper, bound to the activity lifecycle, with
                            // Settings as the source.
                            GetPremiumStartHelper(lifecycle).startOnce(PremiumSource.Settings)
                        }
                    } else if (data.visualState == PremiumVisualState.CANCELLED) {
                        (host.context as? NavigatorActivity)?.run {
                            // Unlike mode 0, this check uses the preference item's subscription,
                            // not data; a null subscription goes to the cancel survey.
                            if (arg.subscription?.isMonthlyProduct == true) {
                                host.context.openSubscriptionsManagement(data.productId)
                            } else {
                                startActivity(
                                    Intent(this, CancelSurveySubscriptionActivity::class.java)
                                )
                            }

                        }
                    }

                    // Tracked on every non-web path, including when no branch matched or the cast
                    // to NavigatorActivity failed.
                    AnalyticsManager.tracker.track(
                        DocumentActionEvent(
                            "Manage Subscription Button In Settings Pressed",
                            singletonMap("Subscription Status", data.eventStatus.value),
                        )
                    )
                }
            }
        }

    }
}
