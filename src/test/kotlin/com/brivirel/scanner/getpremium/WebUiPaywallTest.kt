package com.brivirel.scanner.getpremium

import android.app.Application
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.brivirel.ads.OptimizerHub
import com.brivirel.scanner.bsplibs.oracle.OracleSettings
import com.brivirel.scanner.bsplibs.oracle.fetchedOracle
import com.brivirel.scanner.bsplibs.oracle.OracleSettingsEntity.WebPaywallEntity
import com.brivirel.scanner.getpremium.platforms.staticUi.webui.WebUiPaywallActivity
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.premium.PremiumStatusWatcher
import com.brivirel.scanner.waitFor
import com.brivirel.ktandroid.dialog.MessageDialogFragment
import com.brivirel.scanner.app.R
import com.dormevan.webui.JavascriptBridge
import stubserver.LocalServer
import com.dormevan.webui.WebUIView
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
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
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

// With a web paywall in the remote settings, opening the app opens the web-UI paywall,
// the resolver's choice for the app-open source. It loads the remote page with the app's query parameters and the page's
// products from the billing stand-in; the page's "purchase" event buys the product it names, the billing stand-in answers
// unpaid and premium stays off; its "close" event closes the paywall.
@RunWith(RobolectricTestRunner::class)
class WebUiPaywallTest {

    private val startHub: OptimizerHub? = OptimizerHub.instance

    @After
    fun reset() {
        OptimizerHub.instance = startHub
    }

    private fun webUiView(view: View): WebUIView? = when (view) {
        is WebUIView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webUiView(view.getChildAt(it)) }
        else -> null
    }

    // A request of the page as the WebView engine hands it to the web view's client.
    private fun request(url: String, mainFrame: Boolean) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = mainFrame
        override fun isRedirect() = false
        override fun hasGesture() = mainFrame
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun remoteWebPaywallLoadsItsPageAndItsPurchaseStaysUnpaid() {
        val app: Application = RuntimeEnvironment.getApplication()
        OptimizerHub.instance = OptimizerHub(app, "unused", "adv_config.json", emptySet())
        val oracle = fetchedOracle()
        val saved = oracle.settings
        try {
            val page = WebPaywallEntity("https://paywall.example/offer", mapOf("yearly" to "premium_1y"))
            oracle.settings = OracleSettings(mapOf("DEFAULT" to page), false, emptyList())

            // An unpaid user opens the app: the main screen asks for the app-open paywall.
            Robolectric.buildActivity(NavigatorActivity::class.java).setup().use {
                waitFor { shadowOf(app).peekNextStartedActivity() != null }
            }
            val intent = shadowOf(app).nextStartedActivity
            assertEquals(WebUiPaywallActivity::class.java.name, intent.component!!.className)
            // Frames run only as the clock moves: while the page loads, the placeholder's spinner asks for frames
            // without end.
            ShadowChoreographer.setPaused(true)
            val screen = Robolectric.buildActivity(WebUiPaywallActivity::class.java, intent)
                .create(Bundle()).start().resume().visible()
            val paywall = screen.get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val view = webUiView(paywall.window.decorView)!!
            val loaded = shadowOf(view.getChildAt(0) as WebView).lastLoadedUrl
            assertTrue(loaded, loaded.startsWith("https://paywall.example/offer?appName=scan-hero&"))
            // The page's script calls the bridge the view hands it as "Android": it is ready, the placeholder goes.
            val bridge = shadowOf(view.getChildAt(0) as WebView).getJavascriptInterface("Android") as JavascriptBridge
            bridge.readyForMessages()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            assertFalse(runBlocking { view.isLoading.first() })

            val errors = billingErrors(paywall.getViewModel().billingClient!!)
            waitFor { paywall.getViewModel().state2.value.products != null }
            assertEquals(listOf("yearly"), paywall.getViewModel().state2.value.productKeys)
            // The page receives the loaded products with their prices: the view posts the "state" message to its window.
            val web = shadowOf(view.getChildAt(0) as WebView)
            waitFor { web.lastEvaluatedJavascript?.contains("premium_1y") == true }
            val message = JSONObject(web.lastEvaluatedJavascript.removePrefix("window.postMessage(").removeSuffix(", '*')"))
            val yearly = JSONObject(message.getString("data")).getJSONObject("yearly")
            assertEquals(listOf("state", "premium_1y", "\$7.99", "month"), listOf(message.getString("name"), yearly.getString("id"),
                yearly.getString("price"), yearly.getJSONObject("subscriptionPeriod").getString("period")))
            // The page asks to buy its product through the JavaScript bridge.
            bridge.sendEvent("purchase", "premium_1y")
            waitFor { errors.isNotEmpty() }
            assertEquals(listOf(1), errors)
            assertFalse(GlobalContext.get().get<PremiumStatusWatcher>().isPremiumAccessible())

            // A script error the page reports shows the unknown-error message and is logged with the page's description.
            val server = LocalServer.start()
            bridge.sendError("script failed")
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = paywall.supportFragmentManager.fragments.single { it is MessageDialogFragment }
            assertEquals(app.getString(R.string.error_unknown), dialog.requireArguments().getString("msg"))
            fun logged() = server.received("/v2/public/apps/YOUR_APP_ID/events").map { it.body }.firstOrNull { "script failed" in it }
            val deadline = System.currentTimeMillis() + 40_000
            while (System.currentTimeMillis() < deadline && logged() == null) Thread.sleep(50)
            assertTrue(logged().toString(), logged()!!.contains("\"errorCode\":\"ERROR_EVENT\""))

            // An image of the page on another host can't be looked up: the page stays, not a blank one. A link that no
            // app on the device opens does nothing (a device throws for it: checkActivities) and the paywall stays.
            val webView = view.getChildAt(0) as WebView
            val client = webView.webViewClient
            client.onReceivedError(webView, request("https://cdn.example/banner.png", mainFrame = false),
                object : WebResourceError() {
                    override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
                    override fun getDescription(): CharSequence = "net::ERR_NAME_NOT_RESOLVED"
                })
            assertEquals(loaded, web.lastLoadedUrl)
            shadowOf(app).checkActivities(true)
            assertTrue(client.shouldOverrideUrlLoading(webView, request("https://terms.example/privacy", mainFrame = true)))
            assertFalse(paywall.isFinishing)

            // The page's close event closes the paywall.
            bridge.sendEvent("close")
            assertTrue(paywall.isFinishing)
            screen.pause().stop().destroy()
            // The screen's last frame runs, so no frame stays pending for the next test's Compose screens.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        } finally {
            ShadowChoreographer.setPaused(false)
            oracle.settings = saved
        }
    }
}
