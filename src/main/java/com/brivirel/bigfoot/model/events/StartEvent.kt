/*
 * Store identifier named "start" that records whether the internet was enabled and which launch
 * options were used. equals, hashCode and toString cover both fields. The hash is 31 times 1 or 0
 * for the flag, plus the launch options hash, so it comes to 31 + h when the internet is enabled.
 */
package com.brivirel.bigfoot.model.events

import com.brivirel.android.billing.abstraction.data.StoreIdentifier

class StartEvent constructor(
    val internetEnabled: Boolean,
    val launchOptions: LaunchOptions
) : StoreIdentifier("start") {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StartEvent) return false

        if (internetEnabled != other.internetEnabled) return false
        if (launchOptions != other.launchOptions) return false

        return true
    }

    override fun hashCode(): Int {
        var result = if (internetEnabled) 1 else 0
        result = 31 * result + launchOptions.hashCode()
        return result
    }

    override fun toString(): String {
        return "Start(internetEnabled=$internetEnabled, launchOptions=$launchOptions)"
    }
}
