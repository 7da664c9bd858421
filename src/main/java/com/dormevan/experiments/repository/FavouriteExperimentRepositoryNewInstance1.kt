/*
 * Supplies the DataStore file for the favourite-experiment preferences, a file named
 * secret-menu-favourite-experiment.preferences_pb inside the app's datastore directory.
 */
package com.dormevan.experiments.repository

import android.content.Context
import androidx.datastore.dataStoreFile
import java.io.File

internal class FavouriteExperimentRepositoryNewInstance1(private val context: Context) : Function0<File> {
   override operator fun invoke(): File {
      return context.dataStoreFile("secret-menu-favourite-experiment" + ".preferences_pb")
   }
}
