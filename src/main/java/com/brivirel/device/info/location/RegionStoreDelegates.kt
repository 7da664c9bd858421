/*
 * Gives every Context a preferences DataStore backed by the file region_storage, which the
 * delegate creates once per process and then reuses.
 */
package com.brivirel.device.info.location

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

internal val Context.regionStore: DataStore<Preferences> by preferencesDataStore(name = "region_storage")
