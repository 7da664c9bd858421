/*
 * Records an event named by the caller, either from a bare name or by wrapping an existing
 * AppEvent under that event's name. Both paths also store the name as a data entry under the key
 * name.
 */
package com.brivirel.am4.event;

import com.brivirel.bigfoot.model.events.AppEvent;

public class CustomEvent extends AmEvent {
    public final AmEventType eventType = AmEventType.CUSTOM;

    public CustomEvent(String name) {
        super(name);
        putNullableString("name", name);
    }

    public CustomEvent(AppEvent event) {
        super(event.getName());
        attach(event);
        putNullableString("name", event.getName());
    }

    @Override
    public final AmEventType getEventType() {
        return eventType;
    }

}
