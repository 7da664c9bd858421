/*
 * Wraps any AppEvent as a CUSTOM BigFootEvent with the same name and copied data. Its unique name
 * is therefore the plain name, and the wrapped event's unique parameter is ignored.
 */
package com.brivirel.bigfoot.model.events;

public final class CustomEvent extends BigFootEvent {
    public final AppEvent event;
    public final BigFootEventType eventType;

    public CustomEvent(AppEvent appEvent) {
        super(appEvent.getName());
        this.event = appEvent;
        this.eventType = BigFootEventType.CUSTOM;
        attach(appEvent);
    }

    @Override // com.brivirel.bigfoot.model.events.BigFootEvent
    public final BigFootEventType getType() {
        return this.eventType;
    }
}
