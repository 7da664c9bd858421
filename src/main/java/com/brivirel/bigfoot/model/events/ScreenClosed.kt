/*
 * Store identifier named "closed" that records which screen closed. Equality and hash depend only
 * on the screen id, so two closes of the same screen compare equal.
 */
package com.brivirel.bigfoot.model.events

import com.brivirel.android.billing.abstraction.data.StoreIdentifier

class ScreenClosed constructor(val screenId: String) : StoreIdentifier("closed") {
    override fun toString(): String {
        return "Closed(screenId=$screenId)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScreenClosed) return false

        if (screenId != other.screenId) return false

        return true
    }

    override fun hashCode(): Int {
        return screenId.hashCode()
    }
}
