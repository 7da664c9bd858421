package com.dormevan.theirs

import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.Looper
import com.dormevan.concierge.Concierge
import com.dormevan.concierge.domain.entities.Id
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.core.serialization.ValueMap
import com.dormevan.oracle.OracleResponseStore
import com.dormevan.oracle.impl.OracleResponseStoreImpl
import com.dormevan.pico.Pico
import com.dormevan.pico.domain.entities.PicoEvent
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer
import kotlin.time.Duration.Companion.seconds

/** The library's start initializes Firebase from the app's configuration, reads the install referrer from the Play Store service and tracks it in the app's Pico; a later start does not again. */
@RunWith(RobolectricTestRunner::class)
class InstallReferrerTest {
    @Test
    fun referrerIsTrackedOnce() {
        val server = LocalServer.start()
        val app = RuntimeEnvironment.getApplication()
        val store = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        shadowOf(app.packageManager).apply {
            installPackage(PackageInfo().apply { packageName = store.packageName; versionCode = 90000000 })
            addServiceIfNotPresent(store)
            addIntentFilterForService(store, IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"))
        }
        shadowOf(app).setComponentNameAndServiceForBindService(store, object : IGetInstallReferrerService.Stub() {
            override fun c(request: Bundle) = Bundle().apply { putString("install_referrer", "utm_source=test") }
        })
        val koin = GlobalContext.get()
        val user = runBlocking {
            // Pico's events carry the stored Oracle setup's segments and monetization (the app's start stores it).
            (koin.get<OracleResponseStore>() as OracleResponseStoreImpl).tryRefresh(1, 1.seconds)
            (koin.get<Concierge>().getInternalId(Id.Predefined.Internal.Type.BACKUP_PERSISTENT_ID) as EitherSuccess).value.value
        }
        // How often [text] went up in this user's Pico uploads.
        fun uploaded(text: String) = server.received("/v4/events").map { it.body }.filter { it.contains(user) }.sumOf { it.split(text).size - 1 }
        fun waitForUpload(text: String) {
            val deadline = System.currentTimeMillis() + 20_000
            while (uploaded(text) == 0 && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        }
        val referrer = "\"install_referrer\":\"utm_source=test\""

        // The library started as the app's Koin module starts it, with the app's Concierge, Pico and SpiderSense (the app's
        // own start began before the Play Store service was there), with no Firebase app from an earlier test of this sandbox.
        fun start() = TheirsInstanceFactory(app, FirebaseOptions.fromResource(app), koin.get(), koin.get(), koin.get()).invoke()
        FirebaseApp.clearInstancesForTest()
        start()
        assertEquals("1:100000000000:android:0000000000000000", FirebaseApp.getInstance().options.applicationId)
        waitForUpload(referrer)
        // What was tracked by now (the app's own start, if it was still running, may have reached the service too).
        koin.get<Pico>().trackEvent(PicoEvent.create("referrer_first_start", ValueMap()))
        waitForUpload("referrer_first_start")
        val tracked = uploaded(referrer)
        assertTrue(tracked >= 1)

        // A second start does not track it again: a later event goes up without it.
        start()
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        koin.get<Pico>().trackEvent(PicoEvent.create("referrer_second_start", ValueMap()))
        waitForUpload("referrer_second_start")
        assertEquals(1, uploaded("referrer_second_start"))
        assertEquals(tracked, uploaded(referrer))
    }
}
