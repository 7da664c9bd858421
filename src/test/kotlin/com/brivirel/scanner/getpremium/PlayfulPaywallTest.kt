package com.brivirel.scanner.getpremium

import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import com.brivirel.ads.OptimizerHub
import com.brivirel.scanner.analytics.event.PremiumSource
import com.brivirel.scanner.bsplibs.oracle.OracleSettings
import com.brivirel.scanner.bsplibs.oracle.fetchedOracle
import com.brivirel.scanner.getpremium.platforms.staticUi.playful.PlayfulPaywallActivity
import com.brivirel.scanner.getpremium.platforms.staticUi.playful.PlayfulPaywallViewModel
import com.brivirel.scanner.premium.PremiumStatusWatcher
import com.brivirel.scanner.waitFor
import com.dormevan.secretmenu.nodes
import com.dormevan.secretmenu.screenTexts
import com.dormevan.secretmenu.tap
import com.dormevan.secretmenu.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// With the playful paywall enabled in the remote settings, the onboarding's paywall is the playful one: the
// resolver picks it for a user with no purchase history and opens it; the screen offers the trial of the product that
// the billing stand-in lists, the user plays the game and buys the won plan, the purchase is answered unpaid and
// premium stays off.
@RunWith(RobolectricTestRunner::class)
class PlayfulPaywallTest {

    /** The hub that the app's start brought up (it starts once a run): later tests' screens need it. */
    private val startHub: OptimizerHub? = OptimizerHub.instance

    @After
    fun reset() {
        OptimizerHub.instance = startHub
    }

    /** Runs the main looper's clock on (the game's animations) until [condition] holds, at most ~10 s. */
    private fun playUntil(condition: () -> Boolean) {
        repeat(100) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    @Test
    fun onboardingOpensThePlayfulPaywallWhenTheRemoteSettingsEnableIt() {
        val app: Application = RuntimeEnvironment.getApplication()
        // The paywall pauses the interstitials (the ads module as the app builds it, on the local server).
        OptimizerHub.instance = OptimizerHub(app, "unused", "adv_config.json", emptySet())
        val oracle = fetchedOracle()
        val saved = oracle.settings
        try {
            oracle.settings = OracleSettings(emptyMap(), true, listOf("premium_1w"))

            // The onboarding's last page asks for its paywall, as the app does.
            val onboarding = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            GetPremiumStartHelper(onboarding).startOnce(PremiumSource.Onboarding)
            waitFor { shadowOf(app).peekNextStartedActivity() != null }
            val intent = shadowOf(app).nextStartedActivity
            assertEquals(PlayfulPaywallActivity::class.java.name, intent.component!!.className)
            val screen = Robolectric.buildActivity(PlayfulPaywallActivity::class.java, intent)
                .create(Bundle()).start().resume().visible()
            val paywall = screen.get()

            // The screen's view model (Koin's, with the launch extras) loads the products from the billing stand-in.
            val viewModel = paywall.getViewModel() as PlayfulPaywallViewModel
            val errors = billingErrors(viewModel.billingClient!!)
            waitFor { viewModel.viewState.value?.subscriptionProducts?.isNotEmpty() == true }
            // The weekly product counts as a one-week trial, so the playful screen offers it.
            assertEquals(listOf("premium_1w"), viewModel.viewState.value!!.subscriptionProducts.map { it.productId })
            playUntil { "Win 7 days for free" in screenTexts() }
            assertTrue(screenTexts().toString(), "Win 7 days for free" in screenTexts())

            // The user plays: the gifts are presented and shuffled, one is picked, and the end screen's "Continue"
            // buys the won plan.
            tap("Play")
            playUntil { "Shuffle" in screenTexts() }
            tap("Shuffle")
            val gift = { nodes().firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && texts(it).isEmpty() } }
            playUntil { gift() != null }
            gift()!!.config[SemanticsActions.OnClick].action!!.invoke()
            playUntil { "Continue" in screenTexts() }
            // The end screen offers the won trial with the price of the product the stand-in lists.
            assertTrue(screenTexts().toString(), "You won 7 days for free" in screenTexts())
            assertTrue(screenTexts().toString(), screenTexts().any { it.startsWith("7 days free, then $7.99") })
            tap("Continue")
            waitFor { errors.isNotEmpty() }
            assertEquals(listOf(1), errors)
            assertFalse(GlobalContext.get().get<PremiumStatusWatcher>().isPremium)
            screen.pause().stop().destroy()
            // The screen's last frame runs, so no frame stays pending for the next test's Compose screens.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        } finally {
            oracle.settings = saved
        }
    }
}
