package com.brivirel.bigfoot

import android.content.pm.PackageManager
import com.brivirel.android.startBigFoot
import com.brivirel.bigfoot.model.events.ConnectionEvent
import com.brivirel.bigfoot.model.events.LaunchOptions
import com.brivirel.bigfoot.model.events.SessionFlow
import com.brivirel.bigfoot.model.events.StartEvent
import com.brivirel.bigfoot.session.BigFootSession
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.ScannerAnalyticsEvent
import com.brivirel.scanner.waitFor
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.LocalServer

@RunWith(RobolectricTestRunner::class)
class BigFootSenderTest {

    /** BigFoot started from the bundled config; a session opens, an event the app tracks is stored and uploaded to the submit route. */
    @Test
    fun trackedEventIsUploaded() {
        val app = RuntimeEnvironment.getApplication()
        val server = startBigFoot(app)

        BigFoot.send(ConnectionEvent(StartEvent(true, LaunchOptions(SessionFlow.LaunchOptions.SessionLaunchType.COLD, null, emptyMap()))))
        AnalyticsManager.track(ScannerAnalyticsEvent("Collapse Text Clicked"))
        BigFootSession.tryStop()

        waitFor { server.received("/bigfoot").any { it.body.contains("Collapse Text Clicked") } }
        val payload = server.received("/bigfoot").last { it.body.contains("Collapse Text Clicked") }.body
        assertTrue(payload, payload.contains("\"app_sku\":\"local\"") && payload.contains("\"session\":{\"id\""))
        // The session's start asks the connectivity service for the network and requests one: a device refuses both unless declared.
        val declared = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!.toList()
        assertTrue(declared.containsAll(listOf("android.permission.ACCESS_NETWORK_STATE", "android.permission.CHANGE_NETWORK_STATE")))
    }

    /** A session started from a link: the start event carries the link as its launch options, to the upload. */
    @Test
    fun startEventCarriesTheLaunchLink() {
        val app = RuntimeEnvironment.getApplication()
        val server = startBigFoot(app)

        BigFoot.send(ConnectionEvent(StartEvent(true, LaunchOptions(SessionFlow.LaunchOptions.SessionLaunchType.COLD, "pdfscannerfree://rate_review", emptyMap()))))
        BigFootSession.tryStop()

        waitFor { server.received("/bigfoot").any { it.body.contains("rate_review") } }
        val payload = server.received("/bigfoot").joinToString { it.body }
        assertTrue(payload, payload.contains("launch_options") && payload.contains("rate_review"))
    }
}
