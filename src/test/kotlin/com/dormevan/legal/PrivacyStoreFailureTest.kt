/*
 * Checks a tracker registry whose privacy settings data source throws on every read and write.
 * Such a registry still enables only technical-category trackers, keeps asking for preferences,
 * and reports the category read failure through SpiderSense to the local server. The registry is
 * built directly over a PrivacySettingsRepositoryImpl, given the failing source, fixed preference
 * keys and the app's SpiderSense from Koin. Requests already recorded on the events path are
 * counted first, so only this test's uploads are searched.
 */
package com.dormevan.legal

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.dormevan.legal.privacy.RetentionDuration
import com.dormevan.legal.privacy.TrackingCategory
import com.dormevan.legal.privacy.TrackingItem
import com.dormevan.legal.privacy.internal.PrivacySettingsDataSource
import com.dormevan.legal.privacy.internal.PrivacySettingsRepositoryImpl
import com.dormevan.legal.privacy.internal.TrackerRegistryImpl
import com.dormevan.spidersense.SpiderSense
import java.io.IOException
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import stubserver.LocalServer

/** A privacy store that cannot be read: its failures are logged through the app's SpiderSense, and only technical trackers are on. */
@RunWith(RobolectricTestRunner::class)
class PrivacyStoreFailureTest {
    @Test
    fun anUnreadableStoreLeavesOnlyTechnicalTrackingOnAndLogsTheFailure() = runBlocking {
        val unreadable = object : PrivacySettingsDataSource {
            // Both members throw an IOException with the message "disk", which the logged
            // description is later expected to contain.
            override suspend fun <T> read(key: Preferences.Key<T>): T? = throw IOException("disk")
            override suspend fun <T> write(key: Preferences.Key<T>, value: T) = throw IOException("disk")
        }
        val server = LocalServer.start()
        // This count lets drop(before) skip events uploaded by earlier tests on the same server.
        val before = server.received("/v2/public/apps/YOUR_APP_ID/events").size
        val registry = TrackerRegistryImpl(
            PrivacySettingsRepositoryImpl(
                unreadable, 1, stringPreferencesKey("privacy-settings"), stringPreferencesKey("category-settings"),
                intPreferencesKey("trackers-version"), GlobalContext.get().get<SpiderSense>(),
            )
        )
        // Each tracker uses its name for both name and description, default retention and a
        // consent callback that does nothing.
        fun tracker(name: String, category: TrackingCategory) =
            object : TrackingItem(name, category, name, RetentionDuration.DEFAULT, null, false, {}) {}
        val technical = tracker("crash reports", TrackingCategory.TECHNICAL)
        val analytics = tracker("usage statistics", TrackingCategory.ANALYTICS)

        registry.registerTracker(technical)
        registry.registerTracker(analytics)

        // With no stored choice readable, the technical tracker is on and the analytics one stays
        // off.
        assertTrue(technical.isEnabled)
        assertFalse(analytics.isEnabled)
        // A failed read leaves the registry wanting preferences, so the question would be asked
        // again.
        assertTrue("the store is asked again", registry.shouldRequestPreferences())
        // The failure goes out with SpiderSense's next batch (the tests' copy of the stand-in's settings: every 5 s).
        fun sent() = server.received("/v2/public/apps/YOUR_APP_ID/events").drop(before).flatMap { request ->
            JSONObject(request.body).getJSONArray("payloads").let { payloads -> List(payloads.length()) { payloads.getJSONObject(it) } }
        }.firstOrNull { it.getJSONArray("categories").toString() == "[\"legal\",\"privacy\",\"preferences\",\"category\",\"read\"]" }
        val deadline = System.currentTimeMillis() + 40_000
        // The loop polls every 50 ms for up to 40 s, long enough to cover several of SpiderSense's
        // batch uploads.
        while (System.currentTimeMillis() < deadline && sent() == null) Thread.sleep(50)
        // The !! fails the test if no payload with the category read path arrived before the
        // deadline.
        val categoryRead = sent()!!
        // The matched payload must carry severity "error", and its description must include the
        // thrown message.
        assertEquals("error", categoryRead.getString("severity"))
        assertTrue(categoryRead.toString(), categoryRead.getString("description").contains("disk"))
    }
}
