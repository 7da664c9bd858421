package com.dormevan.monopoly.internal

import com.dormevan.storage.Key
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MonopolyRepositoryImpl(
    private val purchaseCache: PurchaseCache,
    private val hashedToken: Key
) {
    suspend fun hasPendingPurchaseVerification(): Boolean = withContext(Dispatchers.IO) {
        // No stored flag counts as no pending verification.
        purchaseCache.get<Boolean>(hashedToken) ?: false
    }

    suspend fun purchaseVerificationFailed() {
        withContext(Dispatchers.IO) {
            // A failed verification sets the flag, so later checks report a pending verification
            // until a success clears it.
            purchaseCache.set(hashedToken, true)
        }
    }

    suspend fun purchaseVerificationSucceeded() {
        withContext(Dispatchers.IO) {
            purchaseCache.set(hashedToken, false)
        }
    }
}
