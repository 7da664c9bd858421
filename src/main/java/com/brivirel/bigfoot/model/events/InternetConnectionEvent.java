/*
 * Event named after a NetworkState, so "appeared" or "disappeared", with type INTERNET_CONNECTION;
 * its unique name is, for example, "bf_internet_connection_appeared".
 */
package com.brivirel.bigfoot.model.events;

public final class InternetConnectionEvent extends BigFootEvent {
    public final BigFootEventType eventType;

    public InternetConnectionEvent(NetworkState networkState) {
        super(networkState.storeName);
        this.eventType = BigFootEventType.INTERNET_CONNECTION;
    }

    @Override // com.brivirel.bigfoot.model.events.BigFootEvent
    public final BigFootEventType getType() {
        return this.eventType;
    }
}
