/*
 * Counts stored ACTION events of one action type and compares that count with the configured
 * value. getComparationTarget picks events by relation, keeps those whose action_type matches,
 * then filterContext narrows them to the group or campaign and returns how many remain. compare
 * returns that count minus value, and ComparationRule.isValid maps the sign of the difference to
 * the comparation. A missing group config, a missing campaign or an unexpected relation throws,
 * which stops rule evaluation.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep

import com.brivirel.am4.core.local.db.session.EventEntity
import com.brivirel.am4.core.local.getEventsOfType
import com.brivirel.am4.core.local.getSessionEventsOfType
import com.brivirel.am4.core.model.ActionType
import com.brivirel.am4.event.AmEventType
import com.brivirel.am4.core.local.filterByParam
import com.google.gson.Gson

import java.util.Locale

import timber.log.Timber

@Keep
class ActionRule(
    override val type: RuleType,
    override val comparation: Comparation,
    val value: Int,
    val relation: Relation,
    val context: ActionContext,
    val action: ActionType
) : ComparationRule() {


    /**
     * GLOBAL counts every event, GROUP keeps those whose group_id equals the session config id,
     * and CAMPAIGN keeps those whose campaign_id equals the current campaign id.
     */
    private fun List<EventEntity>.filterContext(ruleContext: RuleContext): Int {
        return when (context) {
            ActionContext.GLOBAL -> size
            ActionContext.GROUP -> {
                ruleContext.config?.let {
                    filterByParam("group_id", it.id, this).size
                } ?: run {
                    val message = "$relation for rule ${this.javaClass.canonicalName}"
                    // Timber.tag applies only to the next log call, so it must come directly
                    // before Timber.d.
                    Timber.tag("AppMessages4G")
                    Timber.d("No group defined - no session config initialized: ".plus(message))
                    throw IllegalStateException("No group defined: ".plus(message))
                }
            }

            ActionContext.CAMPAIGN ->
                ruleContext.campaign?.let {
                    filterByParam("campaign_id", it.id, this).size
                } ?: run {
                    val message = "$relation for rule ${this.javaClass.canonicalName}"
                    Timber.tag("AppMessages4G")
                    Timber.d(
                        "No campaign defined - current campaign should be attached to rule context: ".plus(
                            message
                        )
                    )
                    throw IllegalStateException("No campaign defined: ".plus(message))
                }
        }
    }

    private fun getComparationTarget(ruleContext: RuleContext): Int {
        // Each relation reads ACTION events through a different storage call; GLOBAL passes null
        // as the since argument of getEventsOfTypeSince.
        val relationEvents = when (relation) {
            Relation.GLOBAL -> ruleContext.storage.getEventsOfTypeSince(AmEventType.ACTION, null)
            Relation.VERSION -> getSessionEventsOfType(ruleContext.storage, AmEventType.ACTION)
            Relation.SESSION -> getEventsOfType(ruleContext.storage, AmEventType.ACTION)
            else -> {
                val message = "Unexpected relation value: $relation " +
                        "for rule ${ActionRule::class.java.canonicalName}"
                Timber.tag("AppMessages4G")
                Timber.d(message)
                throw IllegalArgumentException(message)
            }
        }
        // The action_type parameter is matched against the JSON string Gson produces for the enum,
        // which follows any @SerializedName on it; if that throws, the lowercase constant name is
        // used instead.
        val actionEvents = filterByParam("action_type",
            try {
                Gson().toJsonTree(action, ActionType::class.java).asString
            } catch (e: Exception) {
                action.name.lowercase(Locale.US)
            },
            relationEvents
        )
        return actionEvents.filterContext(ruleContext)
    }

    override fun compare(context: RuleContext): Int {
        val rightValue = getComparationTarget(context)
        logRule(
            type,
            "actual: $rightValue, required: $value, comparation: $comparation, relation: $relation",
            context.campaign?.id
        )
        // Example: 3 matching events against a value of 2 give 1, so GREATER and GREATER_OR_EQUAL
        // pass while EQUAL fails.
        return rightValue - value
    }
}
