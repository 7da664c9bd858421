/*
 * Store identifier named "shown" that carries a screen id and its marketing context map. Equality
 * compares both fields. The hash multiplies the id hash by 31 and adds the context hash, which
 * keeps it consistent with equality.
 */
package com.brivirel.bigfoot.model.events

import com.brivirel.android.billing.abstraction.data.StoreIdentifier

class ScreenShown constructor(val screenId: String, val marketingContext: Map<Any?, Any?>) :
    StoreIdentifier("shown") {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScreenShown) return false

        if (screenId != other.screenId) return false
        if (marketingContext != other.marketingContext) return false

        return true
    }

    override fun hashCode(): Int {
        var result = screenId.hashCode()
        result = 31 * result + marketingContext.hashCode()
        return result
    }

    override fun toString(): String {
        return "Shown(screenId=$screenId, marketingContext=$marketingContext)"
    }
}
