package com.dormevan.spidersense

import com.dormevan.spidersense.domain.entities.CompleteDebugEvent
import com.dormevan.spidersense.domain.network.entities.sampling.SamplingRuleEntity
import com.dormevan.spidersense.domain.sampling.internal.SpiderSenseSamplerImpl
import com.dormevan.spidersense.domain.sampling.internal.toSendPolicy
import org.junit.Assert.assertEquals
import org.junit.Test

/** The server's sampling rules, in order: the first rule that speaks of an event keeps or drops it; meta events are always sent. */
class SamplingRulesTest {
    private fun event(id: String, severity: String, categories: List<String> = listOf("scanner"), meta: Boolean = false, spooner: Boolean = false) =
        CompleteDebugEvent(id, severity, categories, null, null, emptyMap(), 1.0, meta, spooner, false, emptyList())

    @Test
    fun theFirstRuleThatSpeaksOfAnEventDecides() {
        val rules = listOf(
            SamplingRuleEntity.Spooners(true),
            SamplingRuleEntity.AndRule(listOf(
                SamplingRuleEntity.Severity(listOf(SamplingRuleEntity.NamedEntry("info", false))),
                SamplingRuleEntity.Categories(listOf(SamplingRuleEntity.NamedEntry("pico", false))),
            )),
            SamplingRuleEntity.Severity(listOf(SamplingRuleEntity.NamedEntry("error", true), SamplingRuleEntity.NamedEntry("warning", false))),
            SamplingRuleEntity.Standard(false),
        ).map { it.toSendPolicy() }

        val events = listOf(
            event("spooner-info", "info", listOf("pico"), spooner = true), // the spooner rule keeps it
            event("pico-info", "info", listOf("pico")),                    // both parts of the "and" rule drop it
            event("scanner-info", "info"),                                 // the "and" rule does not speak of it; the standard rule drops it
            event("error", "error"),                                       // kept by its severity
            event("warning", "warning"),                                   // dropped by its severity
            event("meta-warning", "warning", meta = true),                 // meta events skip sampling
        )

        assertEquals(listOf("spooner-info", "error", "meta-warning"), SpiderSenseSamplerImpl(rules).filter(events).map { it.id })
    }
}
