/*
 * Ad click marker, whose network AdEvent records under the network key.
 */
package com.brivirel.bigfoot.model.events.ad

import com.brivirel.android.billing.abstraction.data.StoreIdentifier

public data class Click(val network: String) : StoreIdentifier("click")
