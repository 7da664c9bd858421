/*
 * Counts stored action events of one action type and compares that count with a required value.
 * getComparationTarget picks the global, session or version event list by relation and keeps
 * events whose action_type matches the action's key. filterContext then narrows those events by
 * the action context and counts them. compare returns the count minus the required value, and the
 * inherited isValid tests the sign of that result against the comparation. A GROUP or CAMPAIGN
 * context needs a config or a campaign on the RuleContext, or evaluation throws.
 */
package com.brivirel.am4.core.model.rule;

import androidx.annotation.Keep;

import com.brivirel.am4.core.local.db.session.EventEntity;
import com.brivirel.am4.core.model.ActionType;
import com.brivirel.am4.core.model.Campaign;
import com.brivirel.am4.core.model.Config;
import com.brivirel.am4.event.AmEventType;
import com.google.gson.Gson;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import unnamed.ActionKeys;
import unnamed.EventFilter;
import unnamed.Logger;
import unnamed.RuleLogger;

@Keep
public final class ActionRule extends ComparationRule {

    private final RuleType type;
    private final Comparation comparation;
    /**
     * Required event count; compare subtracts it from the matched count.
     */
    private final int value;
    /**
     * Selects which stored event list is searched: all events, those of the current session, or
     * those of the current version.
     */
    private final Relation relation;
    /**
     * Further narrows matched events to the current group or campaign. It shares its name with the
     * RuleContext parameters, so the methods reach it through this.
     */
    private final ActionContext context;
    private final ActionType action;

    public ActionRule(RuleType type, Comparation comparation, int value, Relation relation, ActionContext context, ActionType action) {
        this.type = type;
        this.comparation = comparation;
        this.value = value;
        this.relation = relation;
        this.context = context;
        this.action = action;
    }

    @Override
    public int compare(RuleContext context) {
        int actual = getComparationTarget(context);
        Campaign campaign = context.getCampaign();
        RuleLogger.logRule(getType(), "actual: " + actual + ", required: " + this.value + ", comparation: " + getComparation() + ", relation: " + this.relation, campaign == null ? null : campaign.getId());
        // Signed difference. For example, 4 matched events against value 3 gives 1, which passes
        // GREATER, GREATER_OR_EQUAL and NOT_EQUAL and fails EQUAL.
        return actual - this.value;
    }

    private final int getComparationTarget(RuleContext context) {
        List<EventEntity> events;
        String str;
        // Only the three relations are handled; any other value is logged and rejected with
        // IllegalArgumentException, which stops this rule's evaluation.
        switch (this.relation) {
            case GLOBAL:
                events = context.getEventStorage().getGlobalEvents(AmEventType.ACTION);
                break;
            case SESSION:
                events = context.getEventStorage().getSessionEvents(AmEventType.ACTION);
                break;
            case VERSION:
                events = context.getEventStorage().getVersionEvents(AmEventType.ACTION);
                break;
            default:
                Logger.INSTANCE.logDebug("Unexpected relation value: " + this.relation + " for rule " + ActionRule.class.getCanonicalName());
                throw new IllegalArgumentException("Unexpected relation value: " + this.relation + " for rule " + ActionRule.class.getCanonicalName());
        }

        ActionType actionValue = this.action;
        // Serialized action name, with a fallback key if Gson fails
        try {
            str = new Gson().toJsonTree(actionValue, ActionType.class).getAsString();
        } catch (Exception e) {
            str = ActionKeys.toKey(actionValue);
        }

        // Keeps events whose action_type entry equals the key, so the key must have the same
        // spelling as the recorded events.
        events = EventFilter.filter(events, "action_type", str);
        return filterContext(events, context);
    }

    private final int filterContext(List<EventEntity> events, RuleContext context) {
        int count;
        // Reads the field, not the RuleContext parameter of the same name.
        switch (this.context) {
            case GLOBAL:
                // GLOBAL counts every event that passed the action filter.
                count = events.size();
                return count;
            case GROUP:
                Config config = context.getConfig();
                // GROUP needs the session config, whose id is matched against each event's
                // group_id; without a config this throws IllegalStateException.
                if (config == null) {
                    Logger.INSTANCE.logDebug("No group defined - no session config initialized: " + getRelation() + " for rule " + events.getClass().getCanonicalName());
                    throw new IllegalStateException("No group defined: " + getRelation() + " for rule " + events.getClass().getCanonicalName());
                }
                return EventFilter.filter(events, "group_id", config.getId()).size();
            case CAMPAIGN:
                Campaign campaign = context.getCampaign();
                // CAMPAIGN matches each event's campaign_id against the campaign attached to the
                // context; a missing campaign throws IllegalStateException.
                if (campaign == null) {
                    Logger.INSTANCE.logDebug("No campaign defined - current campaign should be attached to rule context: " + getRelation() + " for rule " + events.getClass().getCanonicalName());
                    throw new IllegalStateException("No campaign defined: " + getRelation() + " for rule " + events.getClass().getCanonicalName());
                }
                return EventFilter.filter(events, "campaign_id", campaign.getId()).size();
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public RuleType getType() {
        return this.type;
    }

    public final ActionType getAction() {
        return this.action;
    }

    @Override
    public Comparation getComparation() {
        return this.comparation;
    }

    public final ActionContext getContext() {
        return this.context;
    }

    public final Relation getRelation() {
        return this.relation;
    }

    public final int getValue() {
        return this.value;
    }
}
