package com.dormevan.oracle.impl;

import com.dormevan.core.functional.Result;
import com.dormevan.oracle.models.OracleResponse;

import kotlinx.coroutines.flow.Flow;

/**
 * Data store contract; OracleDataStoreFactory.getDataStore returns this type. It keeps the last
 * downloaded Oracle setup.
 */
public interface OracleResponseDataStore {
    /** The stored setup, null while none is stored. */
    Flow<OracleResponse> setupResponseFlow();

    /** Emits true when the stored setup no longer matches what was written with it. */
    Flow<Boolean> shouldActiveConfigBeInvalidated();

    /** Drops the stored setup. */
    void invalidateActiveConfig();

    /** Stores the setup of a successful download; a failed one leaves the store unchanged. */
    void onSetupDownloaded(Result result);
}
