/*
 * Stores, reads and clears a single user identifier string through suspend calls.
 */
package com.moloco.sdk.internal.services.usertracker

internal interface UserIdentifierRepository {

    suspend fun persist(id: String)

    suspend fun get(): String?

    suspend fun clear()
}
