/*
 * Runs one action that has no UI of its own, then calls updateRules with the controller's rule
 * context. The action is run either by show() directly or by attachActivity() inside an
 * InAppActionActivity. Both dispatch on the concrete Action subtype. Most branches record an
 * analytics event, set a user property or pass a link to the deep link handlers before calling
 * updateRules. Some branches skip updateRules when their step fails. The only Android state used
 * is the activity passed in or the one SessionTracker reports as resumed.
 */
package com.brivirel.am4.action.display

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.brivirel.am4.SessionManager
import com.brivirel.am4.action.ActionController
import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.core.LinkFormat
import com.brivirel.am4.core.model.Action
import com.brivirel.am4.core.model.GroupVariantAction
import com.brivirel.am4.core.model.MarkerAction
import com.brivirel.am4.core.model.ModuleTriggerAction
import com.brivirel.am4.core.model.OpenUrlAction
import com.brivirel.am4.core.model.SpotAction
import com.brivirel.am4.core.model.SubScreenAction
import com.brivirel.am4.core.model.TargetingVariantAction
import com.brivirel.am4.core.model.UserPropertyAction
import com.brivirel.am4.core.model.VariantAction
import com.brivirel.am4.core.model.rule.RuleContext
import com.brivirel.am4.event.ActionVariantEvent
import com.brivirel.am4.event.GroupVariantEvent
import com.brivirel.am4.event.MarkerEvent
import com.brivirel.am4.event.SpotType
import com.brivirel.am4.event.Spot
import com.brivirel.am4.event.TargetingVariantEvent
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.android.trigger.AbstractTrigger
import com.brivirel.android.trigger.Trigger
import com.brivirel.am4.action.actionInfoOf
import timber.log.Timber

/**
 * The ActionController supplies the RuleContext whose session, config, campaign and action group
 * are read into the tracked events.
 */
internal class ActionHandler<T : Action>(
    override val action: T,
    private val context: ActionController
) : DisplayableAction, ActionMarker {


    override fun show() {
        // The when is a statement, so an Action subtype not listed here does nothing and never
        // reaches updateRules.
        when (action) {
            is SpotAction -> {
                // A null spot skips the pending event but updateRules still runs. If the session
                // is null, the ?. drops the assignment without error.
                action.spot?.let {
                    context.ruleContext.session?.pendingEvent = Spot(it, SpotType.DIRECT)
                }
                updateRules(context.ruleContext)
            }
            is ModuleTriggerAction -> triggerModule()
            is OpenUrlAction -> {
                // try to open url in resumed activity
                val activity = SessionTracker.getInstance().getResumedActivity()
                // With no resumed activity, the URL is not opened and updateRules is not
                // reached. For this type it is only called from openUrl().
                if (activity != null) {
                    openUrl(activity)
                } else {
                    Timber.tag("AppMessages4G").d("No resumed activity found for openurl action")
                }
            }
            is GroupVariantAction -> {
                context.ruleContext.config?.let {
                    // Only the config id goes into the event. A null config skips tracking but not
                    // updateRules.
                    SessionManager.trackEvent(GroupVariantEvent(action.variant, it.id))
                }
                updateRules(context.ruleContext)
            }
            is TargetingVariantAction -> {
                val ruleContext = context.ruleContext
                // The variant event needs both config and campaign. If either is missing, tracking
                // is skipped but updateRules still runs.
                ruleContext.config
                    ?.let { config ->
                        ruleContext.campaign?.let { campaign ->
                            SessionManager.trackEvent(TargetingVariantEvent(action.variant, config.id, campaign.id))
                        }
                    }
                updateRules(ruleContext)
            }
            is VariantAction -> {
                val ruleContext = context.ruleContext
                // ActionVariantEvent needs config, campaign and action group together. If any one
                // is null, tracking is skipped, while updateRules below still runs.
                ruleContext.config?.let { config ->
                    ruleContext.campaign?.let { campaign ->
                        ruleContext.actionGroup?.let { actionGroup ->
                            SessionManager.trackEvent(
                                ActionVariantEvent(
                                    action.variant,
                                    config.id,
                                    campaign.id,
                                    actionGroup.id
                                )
                            )
                        }
                    }
                }
                updateRules(ruleContext)
            }
            is SubScreenAction -> {
                // actionInfoOf builds the rule info from the current rule context. It is passed
                // along with the screen to the deep link handler.
                val ruleObserver = actionInfoOf(context.ruleContext)
                // open sub screen action
                val isHandled = SessionManager.deepLinkHandler.handle(
                    action.screen,
                    ruleObserver
                )
                Timber.tag("AppMessages4G").d("Sub screen opening result: $isHandled")
                // updateRules is called only when the listener reports the screen handled. An
                // unhandled screen stops here.
                if (isHandled) {
                    updateRules(context.ruleContext)
                }
            }
            is UserPropertyAction -> {
                val key = action.key
                val value = action.value
                // If either key or value is null, the property is not set, but updateRules still
                // runs.
                if (key != null && value != null) {
                    SessionManager.setUserProperty(key, value)
                }
                updateRules(context.ruleContext)
            }
            is MarkerAction -> {
                action.marker?.let {
                    SessionManager.trackEvent(MarkerEvent(it))
                }
                updateRules(context.ruleContext)
            }
        }
    }

    /**
     * OpenUrlAction opens against the given activity rather than the resumed one that show() looks
     * up. ModuleTriggerAction and the remaining types follow the same path as show().
     */
    override fun attachActivity(activity: InAppActionActivity) {
        when (action) {
            is OpenUrlAction -> openUrl(activity)
            is ModuleTriggerAction -> triggerModule()
            is SpotAction,
            is MarkerAction,
            is UserPropertyAction,
            is SubScreenAction,
            is TargetingVariantAction,
            is GroupVariantAction,
            is VariantAction -> show()
        }

        // closeAction runs after every branch, even when openUrl returned early after
        // startActivity failed.
        activity.closeAction()
    }

    /**
     * Tries three handlers in turn and stops at the first that accepts the url: the main
     * deepLinkHandler, then a secondary handler keyed by scheme and host, then a system
     * ACTION_VIEW intent. updateRules runs unless the intent cannot be started.
     */
    private fun openUrl(activity: Activity) {
        val ruleObserver = actionInfoOf(context.ruleContext)
        val url = (action as OpenUrlAction).url
        var success = SessionManager.deepLinkHandler.handle(url, ruleObserver)
        if (!success) {
            // parse link
            val uri = Uri.parse(url)
            uri.scheme?.let { scheme ->
                val host = uri.host
                val secondaryListener = SessionManager.deepLinkHandlers[LinkFormat(scheme, host)]
                    ?: SessionManager.deepLinkHandlers[LinkFormat(scheme, null)]

                // Comparing with true treats a missing listener and a false result the same way.
                if (secondaryListener?.invoke(url, uri) == true) {
                    success = true
                    Timber.tag("AppMessages4G").d("Deep link $url handled by secondary listener")
                }
            }
        }
        if (!success) {
            Timber.tag("AppMessages4G").d(
                "Deep link $url did not handle by deep link listeners - \n                try to open this url by system".trimIndent()
            )
            try {
                val webUri = (action as OpenUrlAction).url
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(webUri)
                    // The same rule info given to the deep link handlers is attached to the
                    // outgoing intent.
                    ruleObserver.attachTo(this)
                }
                activity.startActivity(intent)
            } catch (e: Exception) {
                Timber.tag("AppMessages4G").e(e, "Unable to run url ${(action as OpenUrlAction).url}")
                // Returning here skips updateRules, so a url that no handler and no app can open
                // leaves the rules untouched.
                return
            }
        }

        updateRules(context.ruleContext)
    }

    private fun triggerModule() {
        // The rule info is flattened to an analytics map and passed, with the url, to each
        // registered trigger in turn.
        val params = actionInfoOf(context.ruleContext)
            .toAnalyticsMap()
        val url = (action as ModuleTriggerAction).url
        Timber.d("Internal trigger: url = $url, params = $params")
        try {
            // A throwing trigger ends the loop, so later triggers are not called. The error is
            // swallowed and updateRules still runs.
            for (trigger in AbstractTrigger.triggers) {
                (trigger as Trigger).handleTrigger(url, params)
            }
        } catch (e: Throwable) {
            // trigger errors are ignored
        }
        updateRules(context.ruleContext)
    }

    /**
     * There is nothing to resolve here, unlike AlertActionHandler, which picks its texts and
     * button actions in this method.
     */
    override suspend fun evaluateRules(context: RuleContext) {
        // no rules
    }
}
