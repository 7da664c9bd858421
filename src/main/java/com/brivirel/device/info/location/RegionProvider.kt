package com.brivirel.device.info.location

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.brivirel.android.AppContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

internal class RegionProvider : CoroutineScope {

    /**
     * A getter, so every launch gets Dispatchers.Default plus a newly obtained element instead of
     * a cached context.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + com.google.firebase.b.if_()

    internal val store: DataStore<Preferences> = AppContext.app.regionStore

    internal val okHttpClient by lazy(RegionProviderOkHttpClient)
    internal val remote: RegionApi by lazy(RegionProviderRemote(this))

    internal val regionKey = stringPreferencesKey("region")

    /**
     * Returns at once; the fetch and store run later in a coroutine on this scope.
     */
    fun update() {
        launch(block = RegionProviderUpdate(this))
    }
}
