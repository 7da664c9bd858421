package com.dormevan.oracle.impl

import com.dormevan.oracle.models.OracleResponse

internal class ResponseUpdateTransform(private val response: OracleResponse) {

    /**
     * Update transform that replaces the stored data with [response].
     */
    suspend operator fun invoke(current: OracleResponse?): OracleResponse {
        // The current stored value is ignored, so every update is a full overwrite.
        return response
    }
}
