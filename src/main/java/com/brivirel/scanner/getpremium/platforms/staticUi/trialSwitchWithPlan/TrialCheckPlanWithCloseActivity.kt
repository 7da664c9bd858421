/*
 * Trial plan screen with its close option enabled, handing the base activity a view model built on
 * first use.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.trialSwitchWithPlan

import androidx.savedstate.SavedStateRegistryOwner
import kotlin.LazyThreadSafetyMode
import unnamed.TrialCheckPlanViewModel
import unnamed.ViewModelOwnerInfo
import unnamed.resolveViewModel
import unnamed.viewModelParametersOf

class TrialCheckPlanWithCloseActivity : BaseTrialCheckPlanActivity() {

    override val isCloseEnabled: Boolean = true

    // Resolved lazily with the intent extras passed as view model parameters.
    private val planViewModel: TrialCheckPlanViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // The activity is passed as saved-state owner only if it implements
        // SavedStateRegistryOwner; otherwise null is passed.
        resolveViewModel(
            null,
            TrialCheckPlanViewModel::class,
            { ViewModelOwnerInfo.from(this, this as? SavedStateRegistryOwner) },
            { viewModelParametersOf(intent.extras) }
        )
    }

    /**
     * Returns the same instance each call; NONE means unsynchronized, so first access must stay on
     * one thread.
     */
    override fun getViewModel(): TrialCheckPlanViewModel = planViewModel
}
