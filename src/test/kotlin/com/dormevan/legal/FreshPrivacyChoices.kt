package com.dormevan.legal

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.dormevan.legal.privacy.internal.privacySettingsDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment

/**
 * The privacy choices live in one data store for the whole run: a test with this rule starts with none stored, as a
 * first start does, whatever the tests before it chose, and the choices it found are put back after it.
 */
class FreshPrivacyChoices : ExternalResource() {
    private lateinit var saved: Preferences

    override fun before() {
        val choices = RuntimeEnvironment.getApplication().privacySettingsDataStore
        saved = runBlocking { choices.data.first().also { choices.edit { it.clear() } } }
    }

    override fun after() {
        runBlocking { RuntimeEnvironment.getApplication().privacySettingsDataStore.updateData { saved } }
    }
}
