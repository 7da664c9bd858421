/*
 * Exposes one user preference as a flow, taken from the app's preferences DataStore whenever its
 * data emits.
 */
package com.brivirel.android

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector


object UserData {

    private val dataStore = AppContext.context.userDataStore

    fun <T> observe(key: UserDataKey<T>): Flow<T> {
        val data = dataStore.data
        return object : Flow<T>{
            override suspend fun collect(collector: FlowCollector<T>) {
                // Every Preferences snapshot emits this key's value with an unchecked cast to T,
                // so an absent key is emitted as null.
                data.collect { preferences ->
                    collector.emit(preferences[key.key] as T)
                }
            }
        }
    }
}
