/*
 * Trial-check screen that shows the right-side close variant. Koin builds its view model from the
 * launch intent's extras, and both view model accessors hand back that same instance.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.trialSwitch.close

import com.brivirel.scanner.getpremium.platforms.BaseSubscriptionViewModel
import com.brivirel.scanner.getpremium.platforms.staticUi.trialSwitch.CloseVariant
import com.brivirel.scanner.getpremium.platforms.staticUi.trialSwitch.TrialCheckSubscriptionActivity
import com.brivirel.scanner.getpremium.platforms.staticUi.trialSwitch.TrialCheckSubscriptionConfigurator
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TrialCheckRightSubscriptionActivity : TrialCheckSubscriptionActivity() {

    /**
     * The view model is resolved lazily on first access, so the intent's extras are read at that
     * moment rather than when the activity is constructed.
     */
    private val subscriptionViewModel: TrialCheckRightSubscription by viewModel {
        parametersOf(intent.extras)
    }

    override fun getViewModel(): BaseSubscriptionViewModel = subscriptionViewModel

    override val closeVariant get() = CloseVariant.Right

    override val trialSwitchViewModel: TrialCheckSubscriptionConfigurator get() = subscriptionViewModel
}
