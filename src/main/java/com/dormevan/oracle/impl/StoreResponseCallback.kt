/*
 * Writes a response into the store's DataStore, replacing whatever was held, and returns the value
 * updateData reports.
 */
package com.dormevan.oracle.impl

import com.dormevan.oracle.models.OracleResponse

private class StoreResponseCallback(
    private val store: OracleResponseDataStoreImpl,
    private val response: OracleResponse,
) {
    suspend operator fun invoke(): OracleResponse? {
        return store.dataStore.updateData(ResponseUpdateTransform(response)::invoke)
    }
}
