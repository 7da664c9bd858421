/*
 * Pairs each subscription state with a label, but toString is not overridden, so printing one
 * gives the constant name.
 */
package com.brivirel.scanner.analytics.event.enum_

enum class SubscriptionEventStatus(val value: String) {
    Active("Premium"),
    Trial("Free Trial"),
    InActive("Free User"),
    PreviuslySubscribed("Previously Subscribed"),
    Paused("Paused"),
    BillingIssue("Is In Grace Period")
}
