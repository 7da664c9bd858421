package com.dormevan.customersupport.models

/**
 * Contains the public key and the key id used for encryption.
 */
data class EncryptionSettings(
    val encryptionPublicKey: String,
    val encryptionKeyId: String
)
