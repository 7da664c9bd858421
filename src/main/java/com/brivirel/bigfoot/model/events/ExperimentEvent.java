/*
 * Experiment event named "variant_assigned" that carries a fixed source plus the experiment id and
 * variant, each dropped when null. Its unique name is "bf_experiment_variant_assigned".
 */
package com.brivirel.bigfoot.model.events;

public final class ExperimentEvent extends BigFootEvent {
    public final BigFootEventType eventType;

    public ExperimentEvent(String experimentId, String variant) {
        super("variant_assigned");
        this.eventType = BigFootEventType.EXPERIMENT;
        putNullableString("source", "houston");
        putNullableString("experiment_id", experimentId);
        putNullableString("experiment_variant", variant);
    }

    @Override // com.brivirel.bigfoot.model.events.BigFootEvent
    public final BigFootEventType getType() {
        return this.eventType;
    }
}
