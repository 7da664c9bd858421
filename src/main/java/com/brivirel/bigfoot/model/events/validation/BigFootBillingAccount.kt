/*
 * Holds one billing account: its id, billing type and optional source app.
 */
package com.brivirel.bigfoot.model.events.validation

data class BigFootBillingAccount(val id: String, val billingType: String, val sourceApp: String?)
