/*
 * Counts marker events whose name matches any of the configured markers and compares the total
 * with a required value. compare calls calculateCount once per marker. calculateCount takes the
 * global, version or session marker events and hands them to processEvents, which counts the name
 * matches. The per-marker counts are then added, and compare returns the total minus value for the
 * inherited isValid to check against the comparation.
 */
package com.brivirel.am4.core.model.rule;

import androidx.annotation.Keep;

import com.brivirel.am4.core.local.db.session.EventEntity;
import com.brivirel.am4.core.model.Campaign;
import com.brivirel.am4.event.AmEventType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt___CollectionsKt;

import unnamed.CollectionsUtils;
import unnamed.JsonUtils;
import unnamed.Logger;
import unnamed.RuleLogger;
import unnamed.StringFormatter;

@Keep
public final class MarkerRule extends ComparationRule {

    private final RuleType type;
    private final Comparation comparation;
    /**
     * Names looked up in each event's data; a name listed twice is counted twice.
     */
    private final List<String> markers;
    /**
     * Required total of marker events.
     */
    private final int value;
    /**
     * Selects which stored marker events are searched.
     */
    private final Relation relation;

    public MarkerRule(RuleType type, Comparation comparation, List<String> markers, int value, Relation relation) {
        this.type = type;
        this.comparation = comparation;
        this.markers = markers;
        this.value = value;
        this.relation = relation;
    }

    @Override
    public int compare(RuleContext context) {
        // The argument only sets the list's initial capacity; the list grows as counts are added.
        Collection<Integer> counts = new ArrayList<>(CollectionsUtils.getSizeOrDefault(this.markers, 10));

        // The event list is fetched again for each marker, so several markers mean several storage
        // queries.
        for (String marker : this.markers) {
            counts.add(this.calculateCount(context, marker));
        }

        // total of the per-marker counts
        int count = CollectionsKt___CollectionsKt.P(counts);

        Campaign campaign = context.getCampaign();
        RuleLogger.logRule(getType(), "markers:" + this.markers + ", actual: " + count + ", required: " + this.value + ", comparation: " + getComparation() + ", relation: " + this.relation, campaign == null ? null : campaign.getId());
        // For example, markers a and b with two events named a, one named b and value 3 give a
        // total of 3 and a result of 0, so EQUAL holds and GREATER fails.
        return count - this.value;
    }

    private final int calculateCount(RuleContext context, String markerValue) {
        // Any relation other than the three listed is logged and rejected with
        // IllegalArgumentException.
        switch (this.relation) {
            case GLOBAL:
                return this.processEvents(context.getEventStorage().getGlobalEvents(AmEventType.MARKER), markerValue);
            case VERSION:
                return this.processEvents(context.getEventStorage().getVersionEvents(AmEventType.MARKER), markerValue);
            case SESSION:
                return this.processEvents(context.getEventStorage().getSessionEvents(AmEventType.MARKER), markerValue);
            default:
                Logger.INSTANCE.logDebug("Unexpected comparation type: " + this.getComparation() + " for " + MarkerRule.class.getCanonicalName());
                throw new IllegalArgumentException(StringFormatter.format("Unexpected comparation type: ", this.getComparation()));
        }
    }

    private final int processEvents(List<EventEntity> list, String markerValue) {
        Collection<EventEntity> matched = new ArrayList<>();
        Iterator<EventEntity> iterator = list.iterator();

        while (iterator.hasNext()) {
            EventEntity event = iterator.next();
            // Each event's JSON data is parsed into a map on every pass, and its name entry is
            // compared with the marker through StringFormatter.isEqual.
            if (StringFormatter.isEqual(JsonUtils.toMap(event.getData()).get("name"), markerValue)) {
                matched.add(event);
            }
        }

        // Only the count is used; the matched events are discarded.
        return matched.size();
    }

    @Override
    public Comparation getComparation() {
        return this.comparation;
    }

    public final List<String> getMarkers() {
        return this.markers;
    }

    public final Relation getRelation() {
        return this.relation;
    }

    @Override
    public RuleType getType() {
        return this.type;
    }

    public final int getValue() {
        return this.value;
    }
}
