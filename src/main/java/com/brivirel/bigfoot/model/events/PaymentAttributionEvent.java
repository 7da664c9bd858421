/*
 * Billing event named "payment_attribution" that holds the processor, the transaction id and the
 * active flag as "true" or "false". A null processor or transaction id is left out.
 */
package com.brivirel.bigfoot.model.events;

public final class PaymentAttributionEvent extends BigFootEvent {
    public final BigFootEventType eventType;

    public PaymentAttributionEvent(String processor, String transactionId, boolean active) {
        super("payment_attribution");
        this.eventType = BigFootEventType.BILLING;
        putNullableString("processor", processor);
        putNullableString("active", String.valueOf(active));
        putNullableString("transaction_id", transactionId);
    }

    @Override // com.brivirel.bigfoot.model.events.BigFootEvent
    public final BigFootEventType getType() {
        return this.eventType;
    }
}
