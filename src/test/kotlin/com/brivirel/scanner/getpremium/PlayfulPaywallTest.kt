package com.brivirel.scanner.getpremium

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import com.brivirel.scanner.analytics.event.PremiumSource
import com.brivirel.scanner.bsplibs.oracle.GetOracleSettingsUseCaseImpl
import com.brivirel.scanner.bsplibs.oracle.OracleSettings
import com.brivirel.scanner.bsplibs.oracle.OracleStore
import com.brivirel.scanner.getpremium.platforms.staticUi.playful.PlayfulPaywallActivity
import com.brivirel.scanner.getpremium.platforms.staticUi.playful.PlayfulPaywallViewModel
import com.brivirel.scanner.premium.PremiumStatusWatcher
import com.brivirel.scanner.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// F4: with the playful paywall enabled in the remote settings, the onboarding's paywall is the playful one: the
// resolver picks it for a user with no purchase history, and its view model offers the products that the billing
// stand-in lists; premium stays off.
@RunWith(RobolectricTestRunner::class)
class PlayfulPaywallTest {

    @Test
    fun onboardingOpensThePlayfulPaywallWhenTheRemoteSettingsEnableIt() {
        val app: Application = RuntimeEnvironment.getApplication()
        val oracle = GlobalContext.get().get<OracleStore>() as GetOracleSettingsUseCaseImpl
        // The start's fetch of the remote settings is over before the test sets its own.
        oracle.initialize()
        runBlocking { oracle.tryAwait() }
        val saved = oracle.settings
        try {
            oracle.settings = OracleSettings(emptyMap(), true, listOf("premium_1w"))

            val onboarding = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            GetPremiumStartHelper(onboarding).startOnce(PremiumSource.Onboarding)
            waitFor { shadowOf(app).peekNextStartedActivity() != null }
            val intent = shadowOf(app).nextStartedActivity
            assertEquals(PlayfulPaywallActivity::class.java.name, intent.component!!.className)

            // The screen's view model, as the screen gets it from Koin with its launch extras.
            val viewModel = GlobalContext.get().get<PlayfulPaywallViewModel> { parametersOf(intent.extras) }
            var products: List<String>? = null
            viewModel.viewState.observeForever { state -> products = state.subscriptionProducts.map { it.productId } }
            // The billing stand-in connects and the view model loads the products, as on the screen.
            viewModel.getBillingClient(onboarding)
            waitFor { products?.isNotEmpty() == true }
            // The weekly product counts as a one-week trial, so the playful screen offers it.
            assertEquals(listOf("premium_1w"), products)
            assertFalse(GlobalContext.get().get<PremiumStatusWatcher>().isPremium)
        } finally {
            oracle.settings = saved
        }
    }
}
