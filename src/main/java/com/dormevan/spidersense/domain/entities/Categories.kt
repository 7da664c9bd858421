package com.dormevan.spidersense.domain.entities

/**
 * Rule that is satisfied if at least one of the passed entries matches with one
 * or more of the categories of the debug event.
 */
data class Categories(val entries: List<NamedEntry>) : SendPolicy
