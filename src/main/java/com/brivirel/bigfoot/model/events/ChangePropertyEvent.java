/*
 * Event named "change_property" whose data maps the property name to the value's JSON string; if
 * that string is null, no key is added.
 */
package com.brivirel.bigfoot.model.events;

import com.brivirel.bigfoot.util.BigFootUtils;

public final class ChangePropertyEvent extends BigFootEvent {
    public final BigFootEventType eventType;
    public final Object value;

    public ChangePropertyEvent(String property, Object value) {
        // Lowercasing with Locale.ROOT keeps the name the same whatever the device locale is.
        super(BigFootEventType.CHANGE_PROPERTY.name().toLowerCase(java.util.Locale.ROOT));
        this.value = value;
        this.eventType = BigFootEventType.CHANGE_PROPERTY;
        putNullableString(property, BigFootUtils.toJsonString(value));
    }

    @Override // com.brivirel.bigfoot.model.events.BigFootEvent
    public final BigFootEventType getType() {
        return this.eventType;
    }
}
