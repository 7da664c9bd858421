package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.brivirel.am4.core.model.rule.Rule
import com.brivirel.am4.core.model.rule.RuleContext
import com.brivirel.am4.SessionManager
import com.google.gson.annotations.SerializedName

/**
 * Executability depends only on SessionManager state; the RuleContext argument is not consulted.
 */
@Keep
class InterstitialAction(
    override val id: String,
    override val type: ActionType,
    override val rule: Rule,
    @SerializedName("interstitial_type") val interstitialType: InterstitialType
) : Action() {

    /**
     * The logic here intended to check availability of the interstitial feature.
     */
    override fun canBeExecuted(context: RuleContext) = SessionManager.enabledDefault
            && SessionManager.interstitialManager != null
}
