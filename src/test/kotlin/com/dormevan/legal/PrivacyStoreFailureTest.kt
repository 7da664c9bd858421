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
import com.dormevan.spidersense.logger.DebugEvent
import com.dormevan.spidersense.logger.extensions.failableOperation.FailableOperation
import java.io.IOException
import java.util.ArrayList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** A privacy store that cannot be read: its failures are logged, and only technical trackers are on. */
class PrivacyStoreFailureTest {
    @Test
    fun anUnreadableStoreLeavesOnlyTechnicalTrackingOnAndLogsTheFailure() = runBlocking {
        val unreadable = object : PrivacySettingsDataSource {
            override suspend fun <T> read(key: Preferences.Key<T>): T? = throw IOException("disk")
            override suspend fun <T> write(key: Preferences.Key<T>, value: T) = throw IOException("disk")
        }
        val logged = mutableListOf<DebugEvent>()
        val spiderSense = object : SpiderSense {
            override fun setCallback(callback: Function1<*, *>) = Unit
            override fun setEnabled(enabled: Boolean) = Unit
            override fun setEvents(events: ArrayList<*>) = Unit
            override fun setLogger(logEvent: DebugEvent) { logged += logEvent }
            override fun getOperationHandler(): FailableOperation = throw UnsupportedOperationException()
        }
        val registry = TrackerRegistryImpl(
            PrivacySettingsRepositoryImpl(
                unreadable, 1, stringPreferencesKey("privacy-settings"), stringPreferencesKey("category-settings"),
                intPreferencesKey("trackers-version"), spiderSense,
            )
        )
        fun tracker(name: String, category: TrackingCategory) =
            object : TrackingItem(name, category, name, RetentionDuration.DEFAULT, null, false, {}) {}
        val technical = tracker("crash reports", TrackingCategory.TECHNICAL)
        val analytics = tracker("usage statistics", TrackingCategory.ANALYTICS)

        registry.registerTracker(technical)
        registry.registerTracker(analytics)

        assertTrue(technical.isEnabled)
        assertFalse(analytics.isEnabled)
        assertTrue("the store is asked again", registry.shouldRequestPreferences())
        val categoryRead = logged.first { it.category == listOf("legal", "privacy", "preferences", "category", "read") }
        assertEquals(DebugEvent.Severity.ERROR, categoryRead.severity)
        assertTrue(categoryRead.description!!.contains("disk"))
    }
}
