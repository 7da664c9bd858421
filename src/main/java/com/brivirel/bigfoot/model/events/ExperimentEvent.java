package com.brivirel.bigfoot.model.events;

public final class ExperimentEvent extends BigFootEvent {
    public final BigFootEventType eventType;

    public ExperimentEvent(String str, String str2) {
        super("variant_assigned");
        this.eventType = BigFootEventType.EXPERIMENT;
        // source is always "houston"; experiment id and variant are omitted when null.
        putNullableString("source", "houston");
        putNullableString("experiment_id", str);
        putNullableString("experiment_variant", str2);
    }

    @Override // com.brivirel.bigfoot.model.events.BigFootEvent
    public final BigFootEventType getType() {
        return this.eventType;
    }
}
