package com.dormevan.spidersense.domain.entities

/**
 * Rule that is satisfied only if all the single policies in this rule
 * are satisfied.
 */
data class AndRule(val rules: List<SendPolicy>) : SendPolicy
