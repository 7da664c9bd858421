/*
 * Declares suspending key-value storage with nullable typed getters, one generic set for any value
 * type, and one remove method for each type.
 */
package com.moloco.sdk.internal.services

internal interface DataStoreService {
    suspend fun getString(key: String): String?
    suspend fun getFloat(key: String): Float?
    suspend fun getInt(key: String): Int?
    suspend fun getDouble(key: String): Double?
    suspend fun getBoolean(key: String): Boolean?
    suspend fun getLong(key: String): Long?
    suspend fun <T> set(key: String, newValue: T)
    /**
     * Removal is split by type and pairs with the typed getters.
     */
    suspend fun removeString(key: String)
    suspend fun removeFloat(key: String)
    suspend fun removeInt(key: String)
    suspend fun removeDouble(key: String)
    suspend fun removeBoolean(key: String)
    suspend fun removeLong(key: String)
}
