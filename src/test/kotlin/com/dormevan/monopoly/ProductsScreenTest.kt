package com.dormevan.monopoly

import com.brivirel.scanner.waitFor
import com.dormevan.secretmenu.SecretMenu
import com.dormevan.secretmenu.SecretMenuImpl
import com.dormevan.secretmenu.screenTexts
import com.dormevan.secretmenu.tap
import com.dormevan.secretmenu.ui.SecretMenuActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The billing library's products screen in the app's secret menu lists what the billing stand-in owns: nothing. */
@RunWith(RobolectricTestRunner::class)
class ProductsScreenTest {

    @Test
    fun theProductsScreenListsNoActivePurchases() {
        val menu = GlobalContext.get().get<SecretMenu>() as SecretMenuImpl
        // The app's Monopoly adds its products screen to the app's secret menu.
        GlobalContext.get().get<MonopolyState>()
        val enabled = menu.enabledState.value
        try {
            menu.enabledState.value = true

            Robolectric.buildActivity(SecretMenuActivity::class.java).setup()
            tap("Products")
            waitFor(500) { screenTexts().contains("No active subscriptions") && screenTexts().contains("No one-time purchases") }
            assertTrue(screenTexts().toString(), screenTexts().containsAll(listOf("No active subscriptions", "No one-time purchases")))
        } finally {
            menu.enabledState.value = enabled
        }
    }
}
