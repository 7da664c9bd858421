/*
 * Wraps a KVStorage opened from the context under a fixed store name, using the shared Moshi
 * instance from MoshiFactory for serialization.
 */
package com.dormevan.experiments;

import android.content.Context;

import com.dormevan.serialization.json.MoshiFactory;
import com.dormevan.storage.KVStorage;
import com.dormevan.storage.StorageKey;
import com.squareup.moshi.Moshi;

public final class ExperimentsStorage {
    public static final StorageKey STORAGE = new StorageKey("experiments");
    public final KVStorage store;

    public ExperimentsStorage(Context context) {
        Moshi moshi = MoshiFactory.moshi;
        this.store = new KVStorage("PICO_EXPERIMENTS_MANAGER", context, moshi);
    }
}
