package com.dormevan.spidersense.domain.sampling.internal

import com.dormevan.spidersense.domain.entities.AndRule
import com.dormevan.spidersense.domain.entities.Categories
import com.dormevan.spidersense.domain.entities.CompleteDebugEvent
import com.dormevan.spidersense.domain.entities.Experiments
import com.dormevan.spidersense.domain.entities.InternalUsers
import com.dormevan.spidersense.domain.entities.NamedEntry
import com.dormevan.spidersense.domain.entities.PremiumUsers
import com.dormevan.spidersense.domain.entities.SendPolicy
import com.dormevan.spidersense.domain.entities.SeverityList
import com.dormevan.spidersense.domain.entities.Standard
import com.dormevan.spidersense.domain.network.entities.sampling.SamplingRuleEntity

/**
 * The server's sampling rule in the domain's terms.
 */
fun SamplingRuleEntity.toSendPolicy(): SendPolicy = when (this) {
    is SamplingRuleEntity.Standard -> Standard(value)
    is SamplingRuleEntity.Spooners -> InternalUsers(value)
    is SamplingRuleEntity.PremiumUsers -> PremiumUsers(value)
    is SamplingRuleEntity.Severity -> SeverityList(value.map { NamedEntry(it.name, it.value) })
    is SamplingRuleEntity.Categories -> Categories(value.map { NamedEntry(it.name, it.value) })
    is SamplingRuleEntity.Experiments -> Experiments(value.map { NamedEntry(it.name, it.value) })
    is SamplingRuleEntity.AndRule -> AndRule(value.map { it.toSendPolicy() })
}

/**
 * What the rule says of the event: keep or drop it ([SamplingMatch]), or null when the rule does
 * not speak of this event (the next rule decides). A standard rule speaks of every event; an
 * "and" rule speaks only when all its rules do, and keeps the event only when they all keep it.
 */
fun match(rule: SendPolicy, event: CompleteDebugEvent): SamplingMatch? = when (rule) {
    is Standard -> SamplingMatch(rule.shouldSendEvent)
    is InternalUsers -> if (event.isSpoonerEvent) SamplingMatch(rule.shouldSendEvent) else null
    is PremiumUsers -> if (event.isPremiumUserEvent) SamplingMatch(rule.shouldSendEvent) else null
    is SeverityList -> rule.entries.firstOrNull { it.name.equals(event.severity, ignoreCase = true) }
        ?.let { SamplingMatch(it.shouldSendEvent) }
    is Categories -> rule.entries.firstOrNull { it.name in event.categories }?.let { SamplingMatch(it.shouldSendEvent) }
    is Experiments -> rule.entries.firstOrNull { it.name in event.userExperiments }?.let { SamplingMatch(it.shouldSendEvent) }
    is AndRule -> rule.rules.map { match(it, event) }
        .takeIf { matches -> matches.isNotEmpty() && matches.all { it != null } }
        ?.let { matches -> SamplingMatch(matches.all { it!!.keepEvent }) }
    else -> null
}
