/*
 * Carries what rules need during evaluation: the event storage, the spot, a fallback config and
 * optional campaign, targeting, group and action objects. Those optional objects are set only
 * through the attach methods, which return the same context for chaining and cannot reset a value
 * to null. copy rebuilds the context on another storage with the same attachments.
 */
package com.brivirel.am4.core.model.rule

import com.brivirel.am4.Session
import com.brivirel.am4.SessionManager
import com.brivirel.am4.core.local.LocalSessionManager
import com.brivirel.am4.core.model.Action
import com.brivirel.am4.core.model.ActionGroup
import com.brivirel.am4.core.model.ActionVariant
import com.brivirel.am4.core.model.Campaign
import com.brivirel.am4.core.model.Config
import com.brivirel.am4.core.model.GroupVariant
import com.brivirel.am4.core.model.Targeting
import com.brivirel.am4.event.Spot

class RuleContext(
    val storage: LocalSessionManager,
    val spot: Spot,
    private val sessionConfig: Config?,
) {
    var actionGroup: ActionGroup? = null
        get() = field
        private set

    var actionVariant: ActionVariant? = null
        get() = field
        private set

    var action: Action? = null
        get() = field
        private set

    var group: GroupVariant? = null
        get() = field
        private set

    var targeting: Targeting? = null
        get() = field
        private set

    var campaign: Campaign? = null
        get() = field
        private set

    /**
     * Prefers the current session's appConfig and falls back to the config given at construction;
     * the session is read from SessionManager on every access.
     */
    val config: Config?
        get() = session?.appConfig ?: sessionConfig

    val session: Session?
        get() = SessionManager.session

    fun attachGroup(group: GroupVariant) = apply { this.group = group }

    fun attachTarget(targeting: Targeting) = apply { this.targeting = targeting }

    fun attachCampaign(campaign: Campaign) = apply { this.campaign = campaign }

    fun attachActionGroup(group: ActionGroup) = apply { this.actionGroup = group }

    fun attachActionVariant(actionVariant: ActionVariant) = apply { this.actionVariant = actionVariant }

    fun attachAction(action: Action) = apply { this.action = action }

    /**
     * Passes the resolved config, so a session config present at copy time becomes the new
     * context's fixed fallback; attachments that are null stay unset.
     */
    fun copy(storage: LocalSessionManager) = RuleContext(storage, spot, config).apply {
        this@RuleContext.group?.let { attachGroup(it) }
        this@RuleContext.targeting?.let { attachTarget(it) }
        this@RuleContext.campaign?.let { attachCampaign(it) }
        this@RuleContext.actionGroup?.let { attachActionGroup(it) }
        this@RuleContext.actionVariant?.let { attachActionVariant(it) }
        this@RuleContext.action?.let { attachAction(it) }
    }
}
