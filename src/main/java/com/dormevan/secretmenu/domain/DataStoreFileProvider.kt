/*
 * Supplies, on each call, the preferences file "secret-menu-floating-button.preferences_pb" in the
 * app's DataStore directory.
 */
package com.dormevan.secretmenu.domain

import android.content.Context
import androidx.datastore.dataStoreFile
import java.io.File

internal class DataStoreFileProvider(private val context: Context) : () -> File {
    override fun invoke(): File {
        return context.dataStoreFile("secret-menu-floating-button" + ".preferences_pb")
    }
}
