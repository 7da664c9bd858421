/*
 * One display class covers two cases, fixed by the constructor used: a RateReviewAction argument
 * selects the more specific constructor and kind 0, and any other action gives kind 1. Kind 0
 * starts the Play in-app review flow when attached and hands the activity to a ReviewFlowListener.
 * Kind 1 only logs and closes the activity. Both kinds do nothing on show or rule evaluation.
 */
package com.brivirel.am4.action.display

import com.brivirel.am4.action.ActionController
import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.core.model.Action
import com.brivirel.am4.core.model.RateReviewAction
import com.brivirel.am4.core.model.rule.RuleContext
import com.brivirel.android.AppContext
import com.google.android.play.core.review.ReviewManagerFactory
import timber.log.Timber

/**
 * Display for rate review actions (kind 0) and an empty fallback display (kind 1).
 */
class RateReviewActionDisplay : DisplayableAction {

    val kind: Int
    val displayedAction: Action
    val actionContext: ActionController

    constructor(action: Action, actionContext: ActionController) {
        this.kind = 1
        this.displayedAction = action
        this.actionContext = actionContext
    }

    constructor(action: RateReviewAction, actionContext: ActionController) {
        this.kind = 0
        this.displayedAction = action
        this.actionContext = actionContext
    }

    /**
     * The cast for kind 0 always holds, because that kind is set only by the RateReviewAction
     * constructor.
     */
    override val action: Action
        get() = if (this.kind == 0) this.displayedAction as RateReviewAction else this.displayedAction

    override fun updateRules(context: RuleContext, rules: Map<String, Any?>?) {
        if (this.kind == 0) {
            super.updateRules(context, rules)
        } else {
            super.updateRules(context, rules)
        }
    }

    override fun show() {
    }

    override fun attachActivity(activity: InAppActionActivity) {
        if (this.kind == 0) {

            try {
                // Falls back to the application object when applicationContext is null.
                val context = AppContext.app.applicationContext ?: AppContext.app
                val reviewManager = ReviewManagerFactory.create(context)
                reviewManager.requestReviewFlow().addOnCompleteListener(ReviewFlowListener(reviewManager, activity, this))
            } catch (ex: Exception) {
                Timber.tag("AppMessages4G").e(ex, "Error occurred during requesting rate review flow")
                activity.closeAction()
            }
        } else {
            Timber.tag("AppMessages4G").d("Unknown action type - empty display activated")
            activity.closeAction()
        }

    }

    override suspend fun evaluateRules(context: RuleContext) {}

}
