/*
 * Top-level DataStore, resolved through AppContext.app when this value first initializes.
 */
package com.brivirel.android

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

val userDataStore: DataStore<Preferences> = AppContext.app.userDataStore
