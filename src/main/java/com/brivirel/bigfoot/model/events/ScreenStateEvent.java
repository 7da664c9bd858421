/*
 * ScreenEvent subclass that passes the identifier on unchanged and picks its type from screenKind:
 * 1 gives REACTIVATION_SCREEN and any other value gives OFFER_SCREEN.
 */
package com.brivirel.bigfoot.model.events;

import com.brivirel.android.billing.abstraction.data.StoreIdentifier;

public final class ScreenStateEvent extends ScreenEvent {
    public final BigFootEventType eventType;

    public ScreenStateEvent(StoreIdentifier storeIdentifier, int screenKind) {
        super(storeIdentifier);
        this.eventType = screenKind != 1 ? BigFootEventType.OFFER_SCREEN : BigFootEventType.REACTIVATION_SCREEN;
    }

    @Override // com.brivirel.bigfoot.model.events.BigFootEvent
    public final BigFootEventType getType() {
        return this.eventType;
    }
}
