/*
 * Ad error marker, whose ErrorInfo AdEvent stores as JSON under error.
 */
package com.brivirel.bigfoot.model.events.ad

import com.brivirel.android.billing.abstraction.data.StoreIdentifier

public data class Error(val info: ErrorInfo) : StoreIdentifier("error")
