package com.brivirel.android

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.withIndex


/** Use an instance of DataStore<Preferences> to read and write user data in the defined file */
val Context.userDataStore by preferencesDataStore(name = "user_data_storage")

/** Emits the value of the passed key on each update, skipping the first (current) value */
inline fun <T> observeChanges(key: UserDataKey<T>): Flow<T> =
    UserData.observe(key)
        .withIndex()
        .filter { it.index != 0 }
        .map { it.value }
