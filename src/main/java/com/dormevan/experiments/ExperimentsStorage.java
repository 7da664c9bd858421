package com.dormevan.experiments;

import android.content.Context;

import com.android.billingclient.api.i_2;
import com.dormevan.serialization.json.MoshiFactory;
import com.dormevan.storage.StorageKey;
import com.squareup.moshi.j0;

public final class ExperimentsStorage {
    public static final StorageKey STORAGE = new StorageKey("experiments");
    public final i_2 store;

    /**
     * Creates the store with a fixed name and the shared Moshi instance from MoshiFactory.
     */
    public ExperimentsStorage(Context context) {
        j0 moshi = MoshiFactory.moshi;
        this.store = new i_2("PICO_EXPERIMENTS_MANAGER", context, moshi);
    }
}
