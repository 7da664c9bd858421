/*
 * Decodes a bid response JSON string into a BidResponse on the IO dispatcher and returns Success
 * with the model, or Failure with the exception text instead of throwing. Callers get one lazily
 * built, shared parser through the BidResponseParser() factory.
 */
package com.moloco.sdk.internal.ortb

import com.moloco.sdk.internal.DispatcherProvider
import com.moloco.sdk.internal.Json
import com.moloco.sdk.internal.Result
import com.moloco.sdk.internal.ortb.model.BidResponse
import kotlinx.coroutines.withContext

internal interface BidResponseParser {
    suspend operator fun invoke(bidResponseJson: String): Result<BidResponse, String>
}

private class BidResponseParserImpl(
    private val json: kotlinx.serialization.json.Json
) : BidResponseParser {
    private val dispatchers = DispatcherProvider()
    override suspend operator fun invoke(
        bidResponseJson: String
    ): Result<BidResponse, String> = withContext(dispatchers.io) {
        try {
            Result.Success(json.decodeFromString<BidResponse>(bidResponseJson))
        } catch (e: Exception){
            // Malformed or mismatched JSON ends up here as the exception's toString text.
            Result.Failure(e.toString())
        }
    }
}

private val instance: BidResponseParser by lazy {
    BidResponseParserImpl(json = Json())
}

internal fun BidResponseParser(): BidResponseParser = instance
