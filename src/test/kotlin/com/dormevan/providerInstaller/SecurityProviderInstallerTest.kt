package com.dormevan.providerInstaller

import android.os.Looper
import com.dormevan.oracle.OracleListener
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer

/** The security provider update (run when the app's Oracle store starts) reports its outcome through the app's SpiderSense. */
@RunWith(RobolectricTestRunner::class)
class SecurityProviderInstallerTest {
    @Test
    fun updateOutcomeIsReported() {
        // Earlier apps of this process reported the same outcome to the same server (under the same app id). This app's
        // update runs on the main thread, which runs its posted work only from here on: only a report made since counts.
        val since = System.currentTimeMillis() / 1000.0
        val server = LocalServer.start()
        // The app's Oracle store (its Koin module's listener) started the update with the app's SpiderSense.
        GlobalContext.get().get<OracleListener>()
        fun reported(): JSONObject? = server.received("/v2/public/apps/YOUR_APP_ID/events").flatMap { request ->
            JSONObject(request.body).getJSONArray("payloads").let { payloads -> List(payloads.length()) { payloads.getJSONObject(it) } }
        }.firstOrNull { "updateSecurityProvider" in it.getJSONArray("categories").toString() && it.optJSONObject("info")?.has("isUserResolvable") == true && it.getDouble("created_at") >= since }

        // The update runs on the main thread; SpiderSense sends its events with its next batch (the tests' server settings: every 5 s).
        val deadline = System.currentTimeMillis() + 40_000
        while (reported() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        // This host has no Play services: the update fails, and the report says the user can resolve that (by installing them).
        val event = reported()
        assertNotNull(event)
        assertEquals(true, event!!.getJSONObject("info").getBoolean("isUserResolvable"))
    }
}
