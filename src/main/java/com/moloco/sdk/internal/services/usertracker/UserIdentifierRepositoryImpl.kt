/*
 * Keeps the user identifier in DataStoreService under one fixed string key, so persist, get and
 * clear all act on the same entry. get passes through whatever getString returns, null included.
 */
package com.moloco.sdk.internal.services.usertracker

import com.moloco.sdk.internal.services.DataStoreService

internal class UserIdentifierRepositoryImpl(
    private val dataStoreService: DataStoreService,
) : UserIdentifierRepository {

    override suspend fun persist(id: String) = dataStoreService.set(USER_IDENTIFIER, id)

    override suspend fun get(): String? = dataStoreService.getString(USER_IDENTIFIER)

    override suspend fun clear() = dataStoreService.removeString(USER_IDENTIFIER)

    companion object {
        /** Key for the user identifier of the Moloco SDK */
        private const val USER_IDENTIFIER = "com.moloco.sdk.mref"
    }
}
