package com.dormevan.spidersense.domain.entities

/**
 * Rule that is satisfied if at least one of the passed entries matches with
 * the severity of the debug event
 */
data class SeverityList(val entries: List<NamedEntry>) : SendPolicy {
    /**
     * Prints as Severity(...) instead of SeverityList. Only the text changes; equality and hashing
     * stay generated.
     */
    override fun toString(): String = "Severity(entries=$entries)"
}
