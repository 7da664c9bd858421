package com.brivirel.scanner.priceincrease

import android.app.Application
import android.content.Context
import android.os.Looper
import com.android.billingclient.api.Purchase
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.bsplibs.oracle.OracleSettingsEntity
import com.brivirel.scanner.waitFor
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.experiments.remote.RemoteSettingsProvider
import com.dormevan.experiments.remote.internal.RemoteSettingsProviderImpl
import com.dormevan.oracle.extensions.OracleJsonHolder
import com.dormevan.secretmenu.screenTexts
import com.dormevan.serialization.json.MoshiFactory
import com.dormevan.serialization.json.MoshiJsonSerializer
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import stubserver.LocalServer

// An unpaid user holds no subscription whose price rose (the billing stand-in owns none), so no
// notice; a subscriber who bought the plan before its remote-configured increase sees the notice on the
// main screen's start, once, and it reports shown/dismissed through the app's Pico.
@RunWith(RobolectricTestRunner::class)
class PriceIncreasePopupTest {

    @Test
    fun noIncreaseForUnpaidAndNoticeShownOnceToASubscriber() {
        val app: Application = RuntimeEnvironment.getApplication()
        val server = LocalServer.start()
        val before = server.received("/v4/events").size
        assertNull(runBlocking { QueryIncreasedSubscriptions(app)(arrayListOf("premium_monthly")) })

        // The remote settings announce the monthly plan's increase from 1 March 2025.
        val settings = """{"price_increase_popup_configurations":[{"sku":"premium_monthly","increase_started_at":"2025-03-01"}]}"""
        loadKoinModules(module {
            factory<RemoteSettingsProvider> {
                val adapter = lazy { MoshiFactory.moshi.adapter(OracleSettingsEntity::class.java) }
                RemoteSettingsProviderImpl(flowOf(EitherSuccess(settings)), OracleJsonHolder(MoshiJsonSerializer(adapter)), null)
            }
        })
        // Paid, by this test's code only: the plan was bought on 10 January 2025.
        val purchase = ReflectionHelpers.callConstructor(Purchase::class.java)
        Shadow.extract<ShadowPaidPurchase>(purchase).apply {
            product = "premium_monthly"
            boughtAt = LocalDate.of(2025, 1, 10).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        }
        ShadowOwnedSubscriptions.owned += purchase
        try {
            val main = Robolectric.buildActivity(NavigatorActivity::class.java).setup()
            waitFor(500) { main.get().supportFragmentManager.findFragmentByTag("PriceIncreasePopupDialog") != null }
            val dialog = main.get().supportFragmentManager.findFragmentByTag("PriceIncreasePopupDialog") as PriceIncreasePopupDialog
            // The renewal after the increase, priced from the store's product details.
            assertEquals("10 April 2025", dialog.requireArguments().getString("subscriptionIncreaseDate"))
            assertTrue(dialog.requireArguments().getString("subscriptionPrice").orEmpty().contains("7.99"))
            assertTrue(app.getSharedPreferences("price_increase", Context.MODE_PRIVATE).getBoolean("price_increase_shown", false))
            // The notice's text tells the new price and its date.
            waitFor { screenTexts().any { it.contains("10 April 2025") && it.contains("7.99") } }
            assertTrue(screenTexts().toString(), screenTexts().any { it.contains("10 April 2025") && it.contains("7.99") })
            dialog.dismiss()
            // The app's Pico uploads both events.
            fun bodies() = server.received("/v4/events").drop(before).joinToString { it.body }
            val deadline = System.currentTimeMillis() + 10_000
            while (System.currentTimeMillis() < deadline && !bodies().contains("\"type\":\"price_increase_popup_dismissed\"")) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
            val bodies = bodies()
            val shown = bodies.indexOf("\"type\":\"price_increase_popup_shown\"")
            assertTrue(bodies, shown >= 0 && shown < bodies.indexOf("\"type\":\"price_increase_popup_dismissed\""))
            main.pause().stop().destroy()

            // Once: the next start shows none.
            val again = Robolectric.buildActivity(NavigatorActivity::class.java).setup()
            waitFor(30) { false }
            assertNull(again.get().supportFragmentManager.findFragmentByTag("PriceIncreasePopupDialog"))
            again.pause().stop().destroy()
        } finally {
            ShadowOwnedSubscriptions.owned.clear()
            app.getSharedPreferences("price_increase", Context.MODE_PRIVATE).edit().clear().commit()
        }
    }
}
