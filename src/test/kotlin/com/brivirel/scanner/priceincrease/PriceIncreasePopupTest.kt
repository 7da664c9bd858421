package com.brivirel.scanner.priceincrease

import android.app.Application
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.brivirel.scanner.waitFor
import com.dormevan.pico.PicoInstance
import com.dormevan.pico.domain.entities.PicoEvent
import com.dormevan.pico.domain.entities.additionalInfo.user.UserAdditionalInfoProvider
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

// F6: an unpaid user holds no subscription whose price rose (the billing stand-in owns none), so no
// notice; the notice itself marks itself shown once and reports shown/dismissed to Pico.
@RunWith(RobolectricTestRunner::class)
class PriceIncreasePopupTest {

    private val events = mutableListOf<PicoEvent>()

    @Test
    fun noIncreaseForUnpaidAndNoticeShownOnce() {
        val app: Application = RuntimeEnvironment.getApplication()
        assertNull(runBlocking { QueryIncreasedSubscriptions(app)(arrayListOf("monthly")) })

        loadKoinModules(module {
            single<PicoInstance> {
                object : PicoInstance {
                    override fun trackEvent(event: PicoEvent) { events.add(event) }
                    override fun addStateListener(provider: UserAdditionalInfoProvider) {}
                }
            }
        })
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        val host = controller.get().apply { setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar) }
        controller.setup()
        val dialog = PriceIncreasePopupDialog().apply {
            arguments = bundleOf("subscriptionTitle" to "Monthly", "subscriptionPrice" to "2 a month",
                "subscriptionIncreaseDate" to "01 March 2027", "sku" to "monthly")
        }
        dialog.show(host.supportFragmentManager, "PriceIncreasePopupDialog")
        waitFor { dialog.view != null }
        assertTrue(app.getSharedPreferences("price_increase", Context.MODE_PRIVATE).getBoolean("price_increase_shown", false))
        dialog.dismiss()
        waitFor { events.size >= 2 }
        assertEquals(listOf("price_increase_popup_shown", "price_increase_popup_dismissed"), events.map { it.type })
    }
}
