package com.dormevan.monopoly

import android.app.Application
import com.brivirel.scanner.di.SecretMenuHolder
import com.brivirel.scanner.waitFor
import com.dormevan.monopoly.contracts.OraclePurchaseVerifier
import com.dormevan.monopoly.internal.OracleResponseMapper
import com.dormevan.oracle.OracleTestDoubles
import com.dormevan.pico.PicoInstance
import com.dormevan.pico.domain.entities.PicoEvent
import com.dormevan.pico.domain.entities.additionalInfo.user.UserAdditionalInfoProvider
import com.dormevan.secretmenu.SecretMenuFactory
import com.dormevan.secretmenu.SecretMenuImpl
import com.dormevan.secretmenu.screenTexts
import com.dormevan.secretmenu.tap
import com.dormevan.secretmenu.ui.SecretMenuActivity
import com.dormevan.theirs.firebaseanalytics.FirebaseAnalyticsImpl
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubserver.LocalServer

/** The billing library's products screen in the secret menu lists what the billing stand-in owns: nothing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductsScreenTest {

    @Test
    fun theProductsScreenListsNoActivePurchases() {
        LocalServer.start()
        val app = RuntimeEnvironment.getApplication()
        val menu = SecretMenuFactory.instance.getInstance(app, SecretMenuHolder(), OracleTestDoubles.spiderSense) as SecretMenuImpl
        val pico = object : PicoInstance {
            override fun trackEvent(event: PicoEvent) = Unit
            override fun addStateListener(provider: UserAdditionalInfoProvider) = Unit
        }
        MonopolyCompanionGetInstance5(
            FirebaseAnalyticsImpl(), app, emptyFlow(), emptyFlow(),
            OraclePurchaseVerifier(OracleTestDoubles.service(app)), pico, OracleTestDoubles.spiderSense, menu
        ).invoke()
        menu.enabledState.value = true

        Robolectric.buildActivity(SecretMenuActivity::class.java).setup()
        tap("Products")
        waitFor(500) { screenTexts().contains("No active subscriptions") && screenTexts().contains("No one-time purchases") }
        assertTrue(screenTexts().toString(), screenTexts().containsAll(listOf("No active subscriptions", "No one-time purchases")))
    }
}
