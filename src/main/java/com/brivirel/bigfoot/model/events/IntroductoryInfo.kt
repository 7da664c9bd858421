/*
 * A value type without fields: toString returns fixed text, any two instances compare equal, and
 * every instance hashes to zero.
 */
package com.brivirel.bigfoot.model.events

class IntroductoryInfo constructor() {
    override fun toString(): String {
        return "IntroductoryInfo(price=, period=, cycles=0)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IntroductoryInfo) return false

        if ("" != "") return false
        if ("" != "") return false

        return true
    }

    override fun hashCode(): Int {
        return 0.hashCode()
    }
}
