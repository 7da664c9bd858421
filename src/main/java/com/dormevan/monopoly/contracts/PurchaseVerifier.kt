package com.dormevan.monopoly.contracts

import com.dormevan.core.serialization.JsonObject
import com.dormevan.monopoly.Purchase

/**
 * Verifies the user's purchases with an outside verifier (the backend).
 */
interface PurchaseVerifier {
    suspend fun verify(purchases: List<Purchase>): VerifyResult
}

/** The purchase verifier as Monopoly's factory is given it. */
typealias PurchaseContract = PurchaseVerifier

/**
 * The verifier's answer: the purchases verified (and the products they hold), some found invalid,
 * or the verification failed.
 */
sealed class VerifyResult {
    data class Success(val products: VerifiedProducts) : VerifyResult()

    object Invalid : VerifyResult()

    data class Error(val code: String, val description: String, val data: JsonObject = JsonObject()) : VerifyResult()
}

/** The product ids that verified purchases hold. */
data class VerifiedProducts(val subscriptions: List<String>, val nonConsumables: List<String> = emptyList())
