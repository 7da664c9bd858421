package com.dormevan.monopoly.contracts

import androidx.annotation.Keep
import com.dormevan.oracle.models.OracleResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

internal class OraclePurchaseVerifier {
    @JsonClass(generateAdapter = true)
    @Keep
    internal data class Response(
        var transactions: Map<String, TransactionResponse>
    ): OracleResponse() {
        /**
         * productId is required. A missing or null "error_code" gives a null errorCode.
         */
        @JsonClass(generateAdapter = true)
        data class TransactionResponse(
            @Json(name = "product_id") val productId: String,
            @Json(name = "error_code") val errorCode: Int?
        )
    }
}
