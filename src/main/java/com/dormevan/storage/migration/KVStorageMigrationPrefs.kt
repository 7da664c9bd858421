/*
 * Opens the app-private SharedPreferences named ConciergeStorageImpl. A fixed flag picks between
 * encrypted and plain preferences; since it is false, each call returns the plain file.
 */
package com.dormevan.storage.migration

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

internal class KVStorageMigrationPrefs(
    private val context: Context,
) : () -> SharedPreferences {

    private val storageName = "ConciergeStorageImpl"

    /**
     * Constant false, so invoke always takes the getSharedPreferences branch below.
     */
    private val encrypted = false

    override fun invoke(): SharedPreferences {
        return if (encrypted) {
            val masterKey = MasterKey.Builder(context).build()
            // Keys would be encrypted with AES-SIV and values with AES-GCM, both under the default
            // master key.
            EncryptedSharedPreferences.create(
                context,
                storageName,
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        } else {
            context.getSharedPreferences(storageName, Context.MODE_PRIVATE)
        }
    }
}
