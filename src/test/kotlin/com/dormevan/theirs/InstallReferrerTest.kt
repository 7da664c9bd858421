package com.dormevan.theirs

import android.app.Application
import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.Looper
import com.dormevan.oracle.OracleTestDoubles
import com.dormevan.pico.Pico
import com.dormevan.pico.domain.entities.PicoEvent
import com.dormevan.pico.domain.entities.additionalInfo.user.UserAdditionalInfoProvider
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import com.google.firebase.FirebaseApp
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The library's start initializes Firebase from the app's configuration, reads the install referrer from the Play Store service once and tracks it in Pico. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InstallReferrerTest {
    @Test
    fun referrerIsTrackedOnce() {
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
        val events = CopyOnWriteArrayList<PicoEvent>()
        val pico = object : Pico {
            override fun trackEvent(event: PicoEvent) { events.add(event) }
            override fun addStateListener(provider: UserAdditionalInfoProvider) {}
        }

        // No Firebase app from an earlier test of this sandbox.
        FirebaseApp.clearInstancesForTest()
        TheirsInstanceFactory(app, null, OracleTestDoubles.concierge, pico, OracleTestDoubles.spiderSense).invoke()
        assertEquals("1:100000000000:android:0000000000000000", FirebaseApp.getInstance().options.applicationId)
        val deadline = System.currentTimeMillis() + 10_000
        while (events.isEmpty() && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals("install_referrer", events.single().type)
        assertEquals("utm_source=test", events.single().data.values["install_referrer"])

        // A second start does not track it again.
        TheirsInstanceFactory(app, null, OracleTestDoubles.concierge, pico, OracleTestDoubles.spiderSense).invoke()
        Thread.sleep(200); shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, events.size)
    }
}
