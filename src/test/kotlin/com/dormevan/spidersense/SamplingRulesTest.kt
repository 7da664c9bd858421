package com.dormevan.spidersense

import android.os.Looper
import com.brivirel.scanner.waitFor
import com.dormevan.oracle.OracleResponseStore
import com.dormevan.oracle.OracleTestDoubles
import com.dormevan.oracle.impl.OracleDataStoreProvider
import com.dormevan.oracle.impl.OracleResponseStoreImpl
import com.dormevan.secretmenu.SecretMenu
import com.dormevan.secretmenu.SecretMenuImpl
import com.dormevan.spidersense.domain.entities.CompleteDebugEvent
import com.dormevan.spidersense.domain.internal.SpiderSenseImpl
import com.dormevan.spidersense.domain.network.entities.sampling.SamplingRuleEntity
import com.dormevan.spidersense.domain.sampling.internal.SpiderSenseSamplerImpl
import com.dormevan.spidersense.domain.sampling.internal.toSendPolicy
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer
import kotlin.time.Duration.Companion.seconds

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

    /** The Oracle setup of a spooner device marks the app's SpiderSense events as a spooner's, with the user's experiments, for the rules. */
    @Test
    fun theOracleSetupSetsTheSpoonerFlagAndExperimentsThatTheRulesRead() = runBlocking {
        LocalServer.start()
        val app = RuntimeEnvironment.getApplication()
        val spiderSense = GlobalContext.get().get<SpiderSense>() as SpiderSenseImpl
        val menu = GlobalContext.get().get<SecretMenu>() as SecretMenuImpl
        val menuWasEnabled = menu.enabledState.value
        // The local server's setup, as a spooner device's in segment 1 of "paywall".
        val spoonerSetup = OkHttpClient.Builder().addInterceptor { chain ->
            val response = chain.proceed(chain.request())
            val body = response.body!!.string().replace("\"is_spooner_device\": false", "\"is_spooner_device\": true")
                .replace("\"__experiments__\": {}", "\"__experiments__\": {\"paywall\": 1}")
            response.newBuilder().body(body.toResponseBody(response.body!!.contentType())).build()
        }.build()
        val source = OracleDataStoreProvider.INSTANCE.getInstance(app, spiderSense)
        try {
            // The app's store and this one start reading the stored setup before the spooner's is written: a DataStore read
            // that overlaps a write keeps the old setup, and its store would not hear of the new one (androidx.datastore 1.1).
            GlobalContext.get().get<OracleResponseStore>()
            val store = OracleResponseStoreImpl(app, OracleTestDoubles.service(app, spoonerSetup), source, spiderSense, null)
            shadowOf(Looper.getMainLooper()).idle()
            store.tryRefresh(1, 1.seconds)
            waitFor(500) { spiderSense.isSpoonerUser() }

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
            (GlobalContext.get().get<OracleResponseStore>() as OracleResponseStoreImpl).tryRefresh(1, 1.seconds)
            waitFor(500) { !spiderSense.isSpoonerUser() }
            menu.enabledState.value = menuWasEnabled
        }
    }
}
