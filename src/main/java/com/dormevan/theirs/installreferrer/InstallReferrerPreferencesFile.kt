/*
 * Resolves the DataStore preferences file named installReferrerPreferences in the app's datastore
 * directory for the given context.
 */
package com.dormevan.theirs.installreferrer

import android.content.Context
import androidx.datastore.preferences.preferencesDataStoreFile
import java.io.File

internal class InstallReferrerPreferencesFile(
    private val context: Context
) : () -> File {
    override fun invoke() = context.preferencesDataStoreFile("installReferrerPreferences")
}
