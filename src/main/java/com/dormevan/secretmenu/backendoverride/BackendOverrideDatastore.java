/*
 * Keeps one backend override string in a Preferences DataStore taken from a property delegate
 * keyed on the context. Reads come from the store's data flow, wrapped once at construction and
 * kept in overrideFlow. Writes go through the suspending saveOverride, which edits the same store.
 */
package com.dormevan.secretmenu.backendoverride;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKt;

import com.brivirel.android.sessiontracker.g_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;

public abstract class BackendOverrideDatastore {
    public final Preferences.Key<String> overrideKey;
    public final DataStore dataStore;
    public final g_2 overrideFlow;

    public BackendOverrideDatastore(Context context) {
        // The key name is fixed, so overrides saved earlier are found again only while this exact
        // string is unchanged.
        String key = "endpoint_override_".concat("oracle");
        this.overrideKey = new Preferences.Key<>(key);
        // The store comes from the Kotlin property delegate, with the context passed as its
        // receiver.
        this.dataStore = (DataStore) BackendOverrideDatastoreKt.dataStore$delegate.getValue(context,
                BackendOverrideDatastoreKt.$$delegatedProperties[0]);
        Flow data = dataStore.getData();
        // Maps the stored preferences to the current override.
        this.overrideFlow = new g_2(data, this, 4);
    }

    /**
     * This is a suspend function seen from Java: callers pass a continuation and must hand back
     * COROUTINE_SUSPENDED unchanged when it is returned.
     */
    public final Object saveOverride(String str, Continuation continuation) {
        // The edit block gets this datastore and the new value; PreferencesKt.edit applies it as
        // one transaction.
        Object edit = PreferencesKt.edit(dataStore, new BackendOverrideDatastore$saveOverride$2(this, str, null), continuation);
        return edit == CoroutineSingletons.COROUTINE_SUSPENDED ? edit : Unit.INSTANCE;
    }
}
