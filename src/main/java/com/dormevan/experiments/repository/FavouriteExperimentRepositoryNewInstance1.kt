package com.dormevan.experiments.repository

import android.content.Context
import androidx.datastore.dataStoreFile
import kotlin.jvm.internal.j_2

internal class FavouriteExperimentRepositoryNewInstance1(private val context: Context) : Function0<Any?> {
   override operator fun invoke(): Any? {
      // Each invoke resolves the file again; renaming it loses previously stored favourites.
      return context.dataStoreFile(j_2.else_(".preferences_pb", "secret-menu-favourite-experiment"))
   }
}
