package com.dormevan.experiments.repository

import android.content.Context
import androidx.datastore.dataStoreFile
import java.io.File

internal class PreferencesFileProvider(private val context: Context): () -> File {

    override fun invoke(): File {
        // Renaming this file leaves data written under the old name unread.
        val fileName = "secret-menu-favourite-experiment.preferences_pb"
        return context.dataStoreFile(fileName)
    }
}
