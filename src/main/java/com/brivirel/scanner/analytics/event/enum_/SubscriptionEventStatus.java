/*
 * Pairs each subscription status with a fixed label that getValue returns, and that label often
 * differs from the constant name.
 */
package com.brivirel.scanner.analytics.event.enum_;

public enum SubscriptionEventStatus {
    Active("Premium"),
    Trial("Free Trial"),
    InActive("Free User"),
    PreviuslySubscribed("Previously Subscribed"),
    Paused("Paused"),
    /**
     * BillingIssue reports "Is In Grace Period", so callers must send getValue rather than name()
     * to get this wording.
     */
    BillingIssue("Is In Grace Period"),
    ;

    private final String value;

    SubscriptionEventStatus(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
