/*
 * Reads and updates the server sampling settings through a data store held behind a Lazy. Each
 * operation is a suspend call whose block is run by suspendEither, which produces the result
 * returned to the caller.
 */
package com.dormevan.spidersense.domain.network.internal;

import com.dormevan.core.functional.EitherKt;
import com.dormevan.spidersense.domain.network.entities.sampling.SpiderSenseServerSettings;

import kotlin.Lazy;
import kotlin.coroutines.Continuation;

public final class SettingsStoreImpl implements SettingsStore {

    /**
     * Lazy holder for the data store; the read and update blocks are given this instance to reach
     * it.
     */
    public final Lazy dataStore;

    public SettingsStoreImpl(Lazy dataStore) {
        this.dataStore = dataStore;
    }

    /**
     * Suspend entry point: the continuation is handed to suspendEither together with the read
     * block bound to this store.
     */
    public Object read(Continuation continuation) {
        return EitherKt.suspendEither(new SpiderSenseSettingsDataStoreImpl$read$2(this, null), continuation);
    }

    public Object update(SpiderSenseServerSettings spiderSenseServerSettings, Continuation continuation) {
        // The settings object is captured by the update block.
        return EitherKt.suspendEither(new SpiderSenseSettingsDataStoreImpl$update$2(this, spiderSenseServerSettings, null), continuation);
    }
}
