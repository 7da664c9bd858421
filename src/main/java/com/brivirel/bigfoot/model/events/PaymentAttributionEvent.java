package com.brivirel.bigfoot.model.events;

public final class PaymentAttributionEvent extends BigFootEvent {
    public final BigFootEventType eventType;

    public PaymentAttributionEvent(String str, String str2, boolean z) {
        super("payment_attribution");
        this.eventType = BigFootEventType.BILLING;
        putNullableString("processor", str);
        // String.valueOf never yields null here, so "active" is always "true" or "false".
        // processor and transaction_id are omitted when null.
        putNullableString("active", String.valueOf(z));
        putNullableString("transaction_id", str2);
    }

    @Override // com.brivirel.bigfoot.model.events.BigFootEvent
    public final BigFootEventType getType() {
        return this.eventType;
    }
}
