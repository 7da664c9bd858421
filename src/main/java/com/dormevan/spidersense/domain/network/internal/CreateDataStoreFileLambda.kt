/*
 * Gives a DataStore its backing file, located by a fixed name in the context's DataStore
 * directory.
 */
package com.dormevan.spidersense.domain.network.internal

import android.content.Context
import androidx.datastore.dataStoreFile
import java.io.File

internal class CreateDataStoreFileLambda(private val context: Context) : () -> File {
  override fun invoke(): File =
    context.dataStoreFile("spidersense_remote_settings_v2")
}
