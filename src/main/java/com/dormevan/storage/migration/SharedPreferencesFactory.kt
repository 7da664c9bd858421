/*
 * Supplies the SharedPreferences used by the storage migration code: each invoke opens the file
 * named by prefsName, either through EncryptedSharedPreferences or as a plain preferences file,
 * depending on useEncryption.
 */
package com.dormevan.storage.migration

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

/**
 * Factory used to get a SharedPreferences instance
 *
 */
internal class SharedPreferencesFactory(private val context: Context) : () -> SharedPreferences {

    private val prefsName: String = "ConciergeStorageImpl"
    private val useEncryption: Boolean = false

    override fun invoke(): SharedPreferences {
        // Both branches open the same file name, so the flag only decides whether stored keys and
        // values are encrypted with a MasterKey built from the context.
        return if (useEncryption) {
            EncryptedSharedPreferences.create(
                context,
                prefsName,
                MasterKey.Builder(context).build(),
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        } else {
            // MODE_PRIVATE keeps the preferences file readable only by the calling app.
            context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        }
    }
}
