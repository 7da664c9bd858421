/*
 * Checks store purchases by posting them to a backend endpoint and turning the reply into a
 * VerifyResult. verify copies each Purchase into the Request shape with snake_case JSON names and
 * runs the service call inside suspendCatching. It then looks up each purchase's transaction in
 * the Response map, which is keyed by purchase token. Two layers of Either are unwrapped, and a
 * failure in either layer becomes VerifyResult.Error.
 */
package com.dormevan.monopoly.contracts

import androidx.annotation.Keep
import com.dormevan.core.functional.EitherError
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.core.functional.suspendCatching
import com.dormevan.oracle.OracleService
import com.dormevan.oracle.models.OracleHttpRequestMethod
import com.dormevan.oracle.models.OracleRequest
import com.dormevan.serialization.json.MoshiFactory
import com.dormevan.serialization.json.MoshiJsonSerializer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

internal class OraclePurchaseVerifier(private val oracleService: OracleService) : PurchaseVerifier {
    /** The purchases sent to the backend's verification. */
    @Keep
    internal data class Request(val purchases: List<Purchase>) {
        @Keep
        data class Purchase(
            @Json(name = "order_id") val orderId: String?,
            @Json(name = "package_name") val packageName: String,
            @Json(name = "product_id") val productId: String?,
            @Json(name = "purchase_time") val purchaseTime: Long,
            @Json(name = "purchase_token") val purchaseToken: String,
        )
    }

    /**
     * Sends the purchases to the backend; verified when it answers a transaction for each without
     * an error code, invalid when one has an error code, else an error.
     */
    override suspend fun verify(purchases: List<com.dormevan.monopoly.Purchase>): VerifyResult {
        // The request is sent even for an empty list, and that case ends in Success with no
        // products.
        val request = OracleRequest(
            endpoint = "v2/google/verify",
            method = OracleHttpRequestMethod.POST,
            body = Request(purchases.map { Request.Purchase(it.orderId, it.packageName, it.productId, it.purchaseTime, it.purchaseToken) }),
        )
        val moshi = MoshiFactory.moshi
        val response = suspendCatching {
            oracleService.executeCall(
                request,
                MoshiJsonSerializer(lazy { moshi.adapter(Response::class.java) }),
                MoshiJsonSerializer(lazy { moshi.adapter(Any::class.java) }),
                MoshiJsonSerializer(lazy { moshi.adapter(Request::class.java) }),
            )
        }
        // The outer Either from suspendCatching is handled first: its error's message, or an empty
        // string, becomes the Error detail.
        val result = (response as? EitherSuccess)?.value
            ?: return VerifyResult.Error("VERIFICATION_REQUEST_FAILED", (response as EitherError).error.message ?: "")
        return when (result) {
            is EitherError -> VerifyResult.Error("VERIFICATION_REQUEST_FAILED", result.error.toString())
            is EitherSuccess -> {
                // Transactions are matched by purchase token, in the order of purchases, and a
                // token the backend did not answer gives null.
                val transactions = purchases.map { result.value.transactions[it.purchaseToken] }
                // The error-code check runs first, so one rejected purchase yields Invalid even
                // when another purchase has no answer; for example, token A with an error_code and
                // token B absent give Invalid, not Error.
                if (transactions.any { it?.errorCode != null }) VerifyResult.Invalid
                else if (null in transactions) VerifyResult.Error("VERIFICATION_REQUEST_FAILED", "no transaction answered for a purchase")
                else VerifyResult.Success(VerifiedProducts(subscriptions = transactions.filterNotNull().map { it.productId }))
            }
        }
    }

    @JsonClass(generateAdapter = true)
    @Keep
    internal data class Response(
        var transactions: Map<String, TransactionResponse>
    ) {
        @JsonClass(generateAdapter = true)
        data class TransactionResponse(
            @Json(name = "product_id") val productId: String,
            @Json(name = "error_code") val errorCode: Int?
        )
    }
}
