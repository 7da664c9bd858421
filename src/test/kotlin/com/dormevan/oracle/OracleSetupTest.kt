package com.dormevan.oracle

import android.app.Application
import android.os.Looper
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.experiments.remote.extensions.firstSettings
import com.dormevan.oracle.extensions.RemoteSettingsFactory
import com.dormevan.oracle.impl.OracleResponseStoreImpl
import com.dormevan.serialization.json.MoshiFactory
import com.dormevan.serialization.json.MoshiJsonSerializer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.LocalServer
import kotlin.time.Duration.Companion.seconds

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OracleSetupTest {
    @Test
    fun setupIsDownloadedFromTheServerAndStored() = runBlocking {
        val server = LocalServer.start()
        val app = RuntimeEnvironment.getApplication()
        OracleTestDoubles.events.clear()
        val service = OracleTestDoubles.service(app)
        val store = OracleStoreCompanion.getInstance(app, service, OracleTestDoubles.spiderSense, null) as OracleResponseStoreImpl
        val earlier = server.received("/v2/users/setup").size

        val result = store.tryRefresh(retry = 1, delay = 1.seconds)

        assertTrue(result is EitherSuccess)
        assertEquals("local-user", (result as EitherSuccess).value.me.id)
        // Earlier tests' apps may fetch their setup from the same server meanwhile (a GET too): this one is among these.
        val request = server.received("/v2/users/setup").drop(earlier).last()
        assertEquals("GET", request.method)
        // The stored setup reaches the listener once the main thread has run the store's write.
        val stored = withTimeout(10_000) {
            var response = store.stateFlow.first()
            while (response == null) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
                response = store.stateFlow.first()
            }
            response
        }
        assertEquals("local-1", stored.settingsHash)
        assertTrue(stored.me.activeSubscriptionsIds.isEmpty())
        assertTrue(OracleTestDoubles.events.any { "downloadSetup" in it.category })

        // The app's own settings are read from the stored setup's "settings" with the app's serializer.
        val remote = RemoteSettingsFactory.create(
            MoshiJsonSerializer(lazy { MoshiFactory.moshi.adapter(Map::class.java) }), OracleTestDoubles.spiderSense, app
        )
        val settings = remote.firstSettings<Map<String, Any?>>()
        assertEquals("privacy@example.invalid", settings?.get("privacy_request_email"))
    }
}
