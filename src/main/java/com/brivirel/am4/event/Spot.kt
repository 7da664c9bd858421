/*
 * Value object describing a spot by name, type, pending flag and free-form params, with equality,
 * hashing and toString all covering these four fields.
 */
package com.brivirel.am4.event

class Spot(
    val name: String,
    val type: SpotType,
    val pending: Boolean = false,
    val params: Map<*, *> = mapOf<Any, Any>()
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Spot) return false

        if (name != other.name) return false
        if (type != other.type) return false
        if (pending != other.pending) return false
        if (params != other.params) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + type.hashCode()
        // The Boolean adds 1 or 0, and each field is folded in with the usual 31 multiplier,
        // matching exactly the fields equals compares.
        result = 31 * result + (if (pending) 1 else 0)
        result = 31 * result + params.hashCode()
        return result
    }

    override fun toString(): String {
        return "Spot(name=$name, type=$type, pending=$pending, params=$params)"
    }
}
