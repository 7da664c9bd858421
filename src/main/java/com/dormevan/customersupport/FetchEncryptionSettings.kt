/*
 * Reads the encryption public key and key id from one settings snapshot and returns them together
 * as EncryptionSettings.
 */
package com.dormevan.customersupport

import com.dormevan.customersupport.models.EncryptionSettings
import com.dormevan.oracle.OracleResponseStore
import com.google.crypto.tink.internal.t
import kotlinx.coroutines.flow.first

internal suspend fun fetchEncryptionSettings(oracle: OracleResponseStore): EncryptionSettings {
    // first() suspends until a value is emitted and then stops collecting.
    val settings = t.return_(oracle).first().settings
    return EncryptionSettings(
        encryptionPublicKey = settings.encryptionPublicKey,
        encryptionKeyId = settings.encryptionKeyId,
    )
}
