/*
 * Holds string parameters in insertion order, with a float reader and equality by content.
 */
package com.brivirel.scanner.documents

import com.brivirel.ktandroid.joinEntries

class Params(params: Map<String, String>) {
    /**
     * The given map is copied, so later changes to it do not reach this object.
     */
    val params = LinkedHashMap(params)

    fun getFloat(key: String, default: Float): Float {
        // A missing key gives the default, but a value that is not a number makes toFloat throw
        // instead of falling back.
        return params[key]?.toFloat() ?: default
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Params) return false

        if (params != other.params) return false

        return true
    }

    override fun hashCode(): Int {
        return params.hashCode()
    }

    override fun toString(): String {
        return "Params{${params.joinEntries()}}"
    }
}
