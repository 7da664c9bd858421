package com.dormevan.spidersense

import com.brivirel.scanner.waitFor
import com.dormevan.oracle.storeChangedSetup
import com.dormevan.oracle.storeServerSetup
import com.dormevan.secretmenu.SecretMenu
import com.dormevan.secretmenu.SecretMenuImpl
import com.dormevan.spidersense.domain.entities.CompleteDebugEvent
import com.dormevan.spidersense.domain.internal.SpiderSenseImpl
import com.dormevan.spidersense.domain.network.entities.sampling.SamplingRuleEntity
import com.dormevan.spidersense.domain.sampling.internal.SpiderSenseSamplerImpl
import com.dormevan.spidersense.domain.sampling.internal.toSendPolicy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The server's sampling rules, in order: the first rule that speaks of an event keeps or drops it; meta events are always sent. */
@RunWith(RobolectricTestRunner::class)
class SamplingRulesTest {
    private fun event(id: String, severity: String, categories: List<String> = listOf("scanner"), meta: Boolean = false, spooner: Boolean = false, experiments: List<String> = emptyList()) =
        CompleteDebugEvent(id, severity, categories, null, null, emptyMap(), 1.0, meta, spooner, false, experiments)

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

    /** The Oracle setup of a spooner device marks the app's SpiderSense events as a spooner's, with the user's experiments, for the rules, and turns the secret menu on. */
    @Test
    fun theOracleSetupSetsTheSpoonerFlagAndExperimentsThatTheRulesRead() = runBlocking {
        val spiderSense = GlobalContext.get().get<SpiderSense>() as SpiderSenseImpl
        val menu = GlobalContext.get().get<SecretMenu>() as SecretMenuImpl
        val menuWasEnabled = menu.enabledState.value
        menu.enabledState.value = false
        try {
            // The server's setup, as a spooner device's in segment 1 of "paywall".
            storeChangedSetup {
                it.replace("\"is_spooner_device\": false", "\"is_spooner_device\": true")
                    .replace("\"__experiments__\": {}", "\"__experiments__\": {\"paywall\": 1}")
            }
            waitFor(500) { spiderSense.isSpoonerUser() && menu.enabledState.value }
            // It also turns the app's secret menu on (its gesture and button open it from now on).
            assertTrue(menu.enabledState.value)

            // What an event tracked now carries (trackEvent's snapshot); only both rules together keep it.
            val tracked = event("tracked", "info", spooner = spiderSense.isSpoonerUser(), experiments = spiderSense.getExperiments())
            val rules = listOf(
                SamplingRuleEntity.AndRule(listOf(
                    SamplingRuleEntity.Spooners(true),
                    SamplingRuleEntity.Experiments(listOf(SamplingRuleEntity.NamedEntry("paywall/1", true))),
                )),
                SamplingRuleEntity.Standard(false),
            ).map { it.toSendPolicy() }
            assertEquals(listOf("tracked"), SpiderSenseSamplerImpl(rules).filter(listOf(tracked, event("other", "info"))).map { it.id })
        } finally {
            storeServerSetup()
            waitFor(500) { !spiderSense.isSpoonerUser() }
            menu.enabledState.value = menuWasEnabled
        }
    }
}
