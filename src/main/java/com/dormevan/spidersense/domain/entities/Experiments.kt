package com.dormevan.spidersense.domain.entities

/**
 * Rule that is satisfied if at least one of the passed entries matches with one
 * or more of the experiments of the debug event.
 */
data class Experiments(val entries: List<NamedEntry>) : SendPolicy
