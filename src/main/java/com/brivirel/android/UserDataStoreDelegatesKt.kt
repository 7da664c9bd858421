/*
 * Defines Context.userDataStore, a Preferences DataStore backed by the user_data_storage file.
 */
package com.brivirel.android

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

val Context.userDataStore by preferencesDataStore(name = "user_data_storage")
