/*
 * Counts how often the rule's campaign has been triggered, within a scope picked by the relation,
 * and returns that count minus the required value. compare asks getComparationTarget for the
 * count. That method needs a campaign in the RuleContext, then dispatches. SPOT and GROUP scan all
 * global campaign events and match their parameters one by one. GLOBAL, VERSION and SESSION fetch
 * the campaign events of that scope from the repository and keep those with the campaign's id. A
 * missing campaign or config, or a relation not handled, is logged and then thrown. The rule's
 * fields are final, and every count is read fresh from the context on each call.
 */
package com.brivirel.am4.core.model.rule;

import androidx.annotation.Keep;

import com.brivirel.am4.core.local.db.session.EventEntity;
import com.brivirel.am4.core.model.Campaign;
import com.brivirel.am4.core.model.Config;
import com.brivirel.am4.event.AmEventType;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.EventFilter;
import unnamed.Logger;
import unnamed.ParametersMapper;
import unnamed.RuleLogger;
import unnamed.StringFormatter;

/**
 * Defines how many times the user should have triggered this campaign
 */
@Keep
public final class TriggerRule extends ComparationRule {

    @NotNull
    private final RuleType type;
    @NotNull
    private final Comparation comparation;
    /**
     * Required trigger count that the actual count is measured against.
     */
    private final int value;
    /**
     * Picks which event history is counted: SPOT, GROUP, GLOBAL, VERSION or SESSION.
     */
    @NotNull
    private final Relation relation;

    /**
     * @param type       Rule type
     * @param comparation Comparation type
     * @param value      Target value
     * @param relation   Relation for trigger count search
     */
    public TriggerRule(@NotNull RuleType type, @NotNull Comparation comparation, int value, @NotNull Relation relation) {
        this.type = type;
        this.comparation = comparation;
        this.value = value;
        this.relation = relation;
    }

    @Override
    public int compare(@NotNull RuleContext context) {
        // The count is computed before logging, so any exception from a missing campaign or config
        // leaves compare without a log line or a result.
        final int actual = getComparationTarget(context);
        final Campaign campaign = context.getCampaign();
        RuleLogger.log(getType(), "actual: " + actual + ", required: " + value + ", comparation: " + getComparation() + ", relation: " + relation, campaign == null ? null : campaign.getId());
        //noinspection UnnecessaryLocalVariable
        final int difference = actual - value;
        // Actual minus required, for example 2 triggers against a value of 3 gives -1, 3 gives 0
        // and 5 gives 2.
        return difference;
    }

    @Override
    @NotNull
    public Comparation getComparation() {
        return comparation;
    }

    @NotNull
    public final Relation getRelation() {
        return relation;
    }

    @NotNull
    @Override
    public RuleType getType() {
        return type;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Handles only the scoped relations. It chooses the repository list of campaign events for
     * global, version or session scope, then counts those whose campaign_id parameter equals the
     * campaign's id.
     */
    private int campaignTriggers(@NotNull RuleContext context, @NotNull Campaign campaign, @NotNull Relation relation) {
        List<EventEntity> entities;
        switch (relation) {
            case GLOBAL:
                entities = context.getEventRepository().getGlobalEvents(AmEventType.CAMPAIGN);
                break;
            case VERSION:
                entities = context.getEventRepository().getVersionEvents(AmEventType.CAMPAIGN);
                break;
            case SESSION:
                entities = context.getEventRepository().getSessionEvents(AmEventType.CAMPAIGN);
                break;
            // getComparationTarget sends only GLOBAL, VERSION and SESSION here, so other values
            // end in this logged IllegalArgumentException.
            default: {
                Logger.INSTANCE.logError("Unexpected relation value: " + relation + " for rule " + TriggerRule.class.getCanonicalName());
                throw new IllegalArgumentException("Unexpected relation value: " + relation + " for rule " + TriggerRule.class.getCanonicalName());
            }
        }
        return filterCount(entities, "campaign_id", campaign.getId());
    }

    /**
     * The result is the size of the list that EventFilter returns for events whose given parameter
     * matches the value.
     */
    private int filterCount(@NotNull List<EventEntity> events, @NotNull String param, @NotNull String value) {
        return EventFilter.filterByParam(events, param, value).size();
    }

    private int getComparationTarget(@NotNull RuleContext context) {
        final Campaign campaign = context.getCampaign();
        // Every relation counts by campaign id, so a missing campaign stops evaluation with
        // IllegalStateException instead of counting as zero.
        if (campaign == null) {
            Logger.INSTANCE.logError("No campaign defined - current campaign should be attached to rule context: " + getRelation() + " for rule " + TriggerRule.class.getCanonicalName());
            throw new IllegalStateException("No campaign defined: " + getRelation() + " for rule " + TriggerRule.class.getCanonicalName());
        }
        switch (relation) {
            case SPOT:
                return spotTriggers(context, campaign);
            case GROUP:
                return groupTriggers(context, campaign);
            case GLOBAL:
            case VERSION:
            case SESSION:
                return campaignTriggers(context, campaign, relation);
            default: {
                Logger.INSTANCE.logError("Unexpected relation value: " + relation + " for rule " + TriggerRule.class.getCanonicalName());
                throw new IllegalArgumentException("Unexpected relation value: " + relation + " for rule " + TriggerRule.class.getCanonicalName());
            }
        }
    }

    /**
     * Counts over the whole global campaign history, not one session. An event matches only if
     * both its campaign_id and its group_id equal the campaign's id and the current config's id.
     * The config must be present, otherwise IllegalStateException is thrown.
     */
    private int groupTriggers(@NotNull RuleContext context, @NotNull Campaign campaign) {
        final Config config = context.getConfig();
        if (config == null) {
            Logger.INSTANCE.logError("No group defined - no session config initialized: " + getRelation() + " for rule " + TriggerRule.class.getCanonicalName());
            throw new IllegalStateException("No group defined: " + getRelation() + " for rule " + TriggerRule.class.getCanonicalName());
        }
        final List<EventEntity> matching = new ArrayList<>();
        for (EventEntity entity : context.getEventRepository().getGlobalEvents(AmEventType.CAMPAIGN)) {
            // Each event's raw data is turned into a map on every pass, so the work grows with the
            // number of global campaign events.
            final Map<String, String> eventData = ParametersMapper.toMap(entity.getData());
            if (StringFormatter.isEqual(eventData.get("campaign_id"), campaign.getId()) &&
                    StringFormatter.isEqual(eventData.get("group_id"), config.getId())) {
                matching.add(entity);
            }
        }
        return matching.size();
    }

    /**
     * Same scan as groupTriggers, but the second match is the event's spot parameter against the
     * id of the context's current spot, whose result is used without a null check.
     */
    private int spotTriggers(@NotNull RuleContext context, @NotNull Campaign campaign) {
        final String spot = context.getSpot().getId();
        final List<EventEntity> matching = new ArrayList<>();
        for (EventEntity entity : context.getEventRepository().getGlobalEvents(AmEventType.CAMPAIGN)) {
            final Map<String, String> eventData = ParametersMapper.toMap(entity.getData());
            if (StringFormatter.isEqual(eventData.get("campaign_id"), campaign.getId()) &&
                    StringFormatter.isEqual(eventData.get("spot"), spot)) {
                matching.add(entity);
            }
        }
        return matching.size();
    }

}
