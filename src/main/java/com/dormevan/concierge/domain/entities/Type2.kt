/*
 * Wraps one string identifier in a data class that implements Identifiable, with value-based
 * equality.
 */
package com.dormevan.concierge.domain.entities

data class Type(
    override val identifier: String
): Identifiable
