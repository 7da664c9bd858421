/*
 * Update transform that ignores the old stored response and returns the given one.
 */
package com.dormevan.oracle.impl

import com.dormevan.oracle.models.OracleResponse

internal class ResponseTransform(@JvmField val response: OracleResponse) {
    suspend operator fun invoke(old: OracleResponse?): OracleResponse = response
}
