/*
 * Decides whether enough time has passed since an anchor moment. isValid takes the current time,
 * asks getComparationTarget for the anchor chosen by relation, turns the gap into whole seconds
 * and compares it with value using comparation. Anchors are the app entity date, the version date,
 * the user session start, or the latest stored event that matches the current group, the current
 * campaign and group, the configured action, or the spot name. With no matching event the rule
 * fails; an unsupported relation or a missing campaign or config throws, which Rule.isCorrect
 * turns into false.
 */
package com.brivirel.am4.core.model.rule;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.brivirel.am4.core.local.db.session.EventEntity;
import com.brivirel.am4.core.model.Campaign;
import com.brivirel.am4.core.model.Config;
import com.brivirel.am4.event.AmEventType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import unnamed.CapacityUtils;
import unnamed.EventDataParser;
import unnamed.EventFilter;
import unnamed.Logger;
import unnamed.RuleLogger;
import com.google.gson.annotations.SerializedName;
import unnamed.StringFormatter;

@Keep
public final class TimeoutRule extends Rule {

    private final RuleType type;

    // region =================== Accessory =========================

    private final Comparation comparation;
    private final Relation relation;
    /**
     * Only ACTION_TRIGGER relations read this, matching it against each action event's
     * "action_type" data.
     */
    private final String action;
    /**
     * Compared against elapsed whole seconds, so a value of 60 means one minute after the anchor.
     */
    private final long value; // seconds
    /**
     * Only SPOT relations read this; when null, the default spot name from the context's app info
     * is used instead.
     */
    @Nullable
    @SerializedName("spot_name")
    private final String spotName;

    public TimeoutRule(RuleType type, Comparation comparation, Relation relation, String action, long value, @Nullable String spotName) {
        this.type = type;
        this.comparation = comparation;
        this.relation = relation;
        this.action = action;
        this.value = value;
        this.spotName = spotName;
    }

    public final Comparation getComparation() {
        return comparation;
    }

    public final Relation getRelation() {
        return relation;
    }

    public final String getAction() {
        return action;
    }

    public final long getValue() {
        return value;
    }

    @Nullable
    public final String getSpotName() {
        return spotName;
    }

    @Override
    public RuleType getType() {
        return this.type;
    }

    // endregion

    @Override
    public boolean isValid(RuleContext context) {
        Date current = new Date();

        Date date = getComparationTarget(context);
        if (date == null) {
            RuleLogger.log(getType(), "actual: null, required: " + value + ", comparation: " + comparation + ", relation: " + relation, context.getCampaign() != null ? context.getCampaign().getId() : null);
            // Without an anchor the gap cannot be measured, so the rule fails for every
            // comparation, NOT_EQUAL included.
            return false;
        }
        long deltaMillis = current.getTime() - date.getTime();
        // toSeconds truncates toward zero: a gap of 90,500 ms becomes 90, and an anchor 1,500 ms
        // in the future gives -1.
        long actual = TimeUnit.MILLISECONDS.toSeconds(deltaMillis);


        RuleLogger.log(getType(), "actual: " + actual + ", required: " + value + ", comparation: " + comparation + ", relation: " + relation, context.getCampaign() != null ? context.getCampaign().getId() : null);

        // Each case below tests only the sign of this result.
        final int comparationValue = StringFormatter.compare(actual, value);

        switch (comparation) {
            case LESS: return comparationValue < 0;
            case LESS_OR_EQUAL: return comparationValue <= 0;
            case GREATER: return comparationValue > 0;
            case GREATER_OR_EQUAL: return comparationValue >= 0;
            case EQUAL: return comparationValue == 0;
            case NOT_EQUAL: return comparationValue != 0;
        }

        // A Comparation constant with no case here lets the rule pass.
        return true; // all comparations are handled above
    }

    private Date getComparationTarget(RuleContext context) {
        // GLOBAL_TRIGGER, VERSION_TRIGGER, SESSION_TRIGGER and GROUP have no case and reach the
        // exception below.
        switch (relation) {
            case GLOBAL: return context.getSessionInfo().getAppEntity().getDate();
            case VERSION: return context.getSessionInfo().getVersionDate();
            case SESSION: return context.getSessionInfo().getUserSession().getStartDate();
            case GROUP_TRIGGER: return lastGroupTrigger(context);
            case CAMPAIGN_TRIGGER: return lastCampaignTrigger(context);
            case ACTION_TRIGGER: return  lastActionTrigger(context);
            case SPOT: return lastSpotTrigger(context);
            default: break;
        }

        Logger.INSTANCE.log("Unexpected relation value: " + relation + " for rule " + TimeoutRule.class.getCanonicalName());
        throw new IllegalArgumentException("Unexpected relation value: " + relation + " for rule " + TimeoutRule.class.getCanonicalName());
    }

    private Date lastActionTrigger(RuleContext context) {
        final List<EventEntity> events = context.getSessionInfo().getEvents(AmEventType.ACTION);
        // Latest ACTION event whose "action_type" equals the configured action, or null when none
        // match.
        return lastDate(events, "action_type", action);
    }

    /**
     * Both a campaign and a config must be attached to the context; if either is missing it throws
     * IllegalStateException.
     */
    private Date lastCampaignTrigger(RuleContext context) {
        final Campaign campaign = context.getCampaign();
        if (campaign == null) {
            Logger.INSTANCE.log("No campaign defined - current campaign should be attached to rule context: " + getRelation() + " for rule " + TimeoutRule.class.getCanonicalName());
            throw new IllegalStateException("No campaign defined: " + getRelation() + " for rule " + TimeoutRule.class.getCanonicalName());
        }

        final Config group = context.getConfig();
        if (group == null) {
            Logger.INSTANCE.log("No group defined - no session config initialized: " + getRelation() + " for rule " + TimeoutRule.class.getCanonicalName());
            throw new IllegalStateException("No group defined: " + getRelation() + " for rule " + TimeoutRule.class.getCanonicalName());
        }

        final Iterable<EventEntity> events = context.getSessionInfo().getEvents(AmEventType.CAMPAIGN);

        // An event counts only when both its campaign_id and group_id, parsed from its data, match
        // the current campaign and config ids.
        List<EventEntity> filtered = new ArrayList<>();
        for (EventEntity e : events) {
            Map<String, String> data = EventDataParser.parse(e.getData());
            final boolean add = StringFormatter.isEqual(data.get("campaign_id"), campaign.getId()) && StringFormatter.isEqual(data.get("group_id"), group.getId());
            if (add) filtered.add(e);
        }

        // the first event with the latest date wins
        EventEntity lastEvent = null;
        for (EventEntity e : filtered) {
            // The strict less-than keeps the earlier of two events with equal dates, and an empty
            // list leaves null.
            if (lastEvent == null || lastEvent.getDate().compareTo(e.getDate()) < 0) lastEvent = e;
        }

        return lastEvent != null ? lastEvent.getDate() : null;
    }

    private Date lastGroupTrigger(RuleContext context) {
        final Config group = context.getConfig();
        if (group == null) {
            Logger.INSTANCE.log("No group defined - no session config initialized: " + getRelation() + " for rule " + TimeoutRule.class.getCanonicalName());
            throw new IllegalStateException("No group defined: " + getRelation() + " for rule " + TimeoutRule.class.getCanonicalName());
        }

        final List<EventEntity> events = context.getSessionInfo().getEvents(AmEventType.CAMPAIGN);
        // Matches only group_id, so a campaign event from any campaign in the current config
        // counts here.
        return lastDate(events, "group_id", group.getId());
    }

    private Date lastSpotTrigger(RuleContext context) {
        final List<EventEntity> spots = context.getSessionInfo().getEvents(AmEventType.SPOT);
        // Spot events and custom events are both searched under "name" for the same spot name, and
        // the later of the two latest dates is the anchor; for example a spot event at t=100 s and
        // a custom event at t=130 s give t=130 s.
        final Date spotsLastDate = lastDate(spots, "name", spotName != null ? spotName : context.getAppInfo().getDefaultSpotName());

        final List<EventEntity> customEvent = context.getSessionInfo().getEvents(AmEventType.CUSTOM);
        final Date customLastDate = lastDate(customEvent, "name", spotName != null ? spotName : context.getAppInfo().getDefaultSpotName());

        // return max

        if (spotsLastDate == null && customLastDate == null) return null;
        // When only one kind of event matched, its date is used directly.
        if (customLastDate == null) return spotsLastDate;
        if (spotsLastDate == null) return customLastDate;

        return CapacityUtils.max(spotsLastDate, customLastDate);
    }

    /**
     * Shared by the action, group and spot lookups: keeps the events whose data has key equal to
     * value via EventFilter, then returns the latest date, or null if nothing matched.
     */
    private Date lastDate(List<EventEntity> events, String key, String value) {

        final Iterable<EventEntity> filtered = EventFilter.filter(events, key, value);

        // the first event with the latest date wins
        EventEntity lastEvent = null;
        for (EventEntity e : filtered) {
            if (lastEvent == null || lastEvent.getDate().compareTo(e.getDate()) < 0) lastEvent = e;
        }

        return lastEvent != null ? lastEvent.getDate() : null;
    }
}
