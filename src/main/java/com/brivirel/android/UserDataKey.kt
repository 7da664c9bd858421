package com.brivirel.android

import androidx.datastore.preferences.core.Preferences

/** A key of the user data store, with the type of the value it holds. */
class UserDataKey<T>(val key: Preferences.Key<T>)
