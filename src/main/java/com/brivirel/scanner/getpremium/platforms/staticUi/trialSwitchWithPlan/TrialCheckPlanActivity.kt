/*
 * A concrete version of the trial-checkbox plan screen where the trial is never available, so the
 * top close button is disabled and hidden. Its view model is built lazily from the intent extras
 * and serves as screenViewModel, whose config supplies the product ids and titles the base class
 * uses.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.trialSwitchWithPlan

import unnamed.ArgsFactory
import unnamed.TrialCheckPlanViewModel
import unnamed.ViewModelCreationScope
import unnamed.ViewModelLazyFactory

class TrialCheckPlanActivity : BaseTrialCheckPlanActivity() {

    private val offerViewModel: TrialCheckPlanViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelLazyFactory.resolveViewModel(
            this,
            null,
            TrialCheckPlanViewModel::class,
            { ViewModelCreationScope.from(this, this) },
            { ArgsFactory.fromExtras(intent.extras) },
        )
    }

    override fun screenViewModel(): TrialCheckPlanViewModel = offerViewModel

    override fun isTrialAvailable(): Boolean = false
}
