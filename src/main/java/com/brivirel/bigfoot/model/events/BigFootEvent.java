/*
 * Base for SDK events. It adds a creation timestamp, an insertion-ordered tag set, an sdkVersion
 * slot and a type that shapes the unique name.
 */
package com.brivirel.bigfoot.model.events;

import android.os.Bundle;


import java.util.Date;
import java.util.LinkedHashSet;

public abstract class BigFootEvent extends AppEvent {
    public String sdkVersion;
    public final Date timestamp;
    public final LinkedHashSet tags;

    public BigFootEvent(String name) {
        super(name, null);
        this.timestamp = new Date();
        this.tags = new LinkedHashSet();
    }

    public abstract BigFootEventType getType();

    @Override // com.brivirel.bigfoot.model.events.AppEvent
    public final String getUniqueName() {
        // Custom events keep their plain name and all others get a prefix. For example, EXPERIMENT
        // with name "variant_assigned" gives "bf_experiment_variant_assigned".
        return getType() == BigFootEventType.CUSTOM ? getName() : "bf_" + getType().name().toLowerCase(java.util.Locale.ROOT) + "_" + getName();
    }

    /**
     * Overridden to true by session events such as ConnectionEvent.
     */
    public boolean isSessionEvent() {
        return false;
    }

    @Override // com.brivirel.bigfoot.model.events.AppEvent
    public final String toString() {
        String name = getName();
        BigFootEventType type = getType();
        Bundle bundle = this.data;
        return "BigFootEvent{name='" + name + "', type='" + type + "', data=" + bundle + "}";
    }
}
