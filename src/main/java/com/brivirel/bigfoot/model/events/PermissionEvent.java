/*
 * Permission event named "change" that records the permission and "granted" or "denied" both in
 * its data and in fields. A null permission is left out of the data but kept in the field.
 */
package com.brivirel.bigfoot.model.events;

public final class PermissionEvent extends BigFootEvent {
    public final BigFootEventType eventType = BigFootEventType.PERMISSION;
    public final String permission;
    public final String state;

    public PermissionEvent(String permission, boolean granted) {
        super("change");
        this.permission = permission;
        putNullableString("permission", permission);
        this.state = granted ? "granted" : "denied";
        putNullableString("state", this.state);
        putNullableString("screen_id", null);
    }

    @Override // com.brivirel.bigfoot.model.events.BigFootEvent
    public final BigFootEventType getType() {
        return this.eventType;
    }
}
