/*
 * Wraps an identifier string as an Identifiable value whose equality and hash depend only on that
 * string.
 */
package com.dormevan.concierge.domain.entities

internal class IdentifiedType(
    override val identifier: String
) : Identifiable {

    override fun toString(): String =
        "Type(identifier=${identifier})"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IdentifiedType) return false

        if (identifier != other.identifier) return false

        return true
    }

    /**
     * Hashes only identifier, matching equals.
     */
    override fun hashCode(): Int =
        identifier.hashCode()
}
