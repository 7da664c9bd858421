package com.dormevan.legal.usecases

import com.dormevan.core.functional.Failure
import com.dormevan.core.functional.Result2
import com.dormevan.core.functional.Success
import com.dormevan.legal.model.LegalState
import com.dormevan.legal.network.LegalRequest
import com.dormevan.networking.NetworkError
import com.dormevan.oracle.OracleService
import com.dormevan.oracle.models.OracleHttpRequestMethod
import com.dormevan.oracle.models.OracleRequest
import com.dormevan.oracle.models.OracleResponse
import com.dormevan.serialization.json.JsonDefaults
import com.dormevan.serialization.json.ReflectiveJsonSerializer
import com.google.android.exoplayer2.drm.if_
import com.google.crypto.tink.mac.this_

/** An Oracle backed implementation of the [AcceptTosUseCase] interface. */
internal class OracleLegalAcceptanceManager(
    private val oracle: OracleService,
) : AcceptTosUseCase {

    /**
     * Succeeds whenever the request itself succeeds. No state is parsed from the reply.
     */
    override suspend fun acceptTermsOfServiceAndPrivacyNotice(
        termsOfServiceVersion: String,
        privacyPolicyVersion: String,
    ): Result2<LegalState, Unit> {
        // The privacy policy goes first here, the reverse of this method's parameter order.
        val req = LegalRequest(
            LegalRequest.PrivacyPolicy(version = privacyPolicyVersion),
            LegalRequest.TermsOfService(version = termsOfServiceVersion),
        )

        val request = OracleRequest(
            endpoint = "v2/users/legal",
            method = OracleHttpRequestMethod.POST,
            body = req,
        )

        // Each serializer is wrapped in lazy, so its callback runs with the shared Moshi instance
        // only when the serializer first needs it.
        val response = oracle.this_(
            request,
            ReflectiveJsonSerializer(
                lazy(acknowledgeSuccessCallback(JsonDefaults.moshi)),
            ),
            ReflectiveJsonSerializer(
                lazy(acknowledgeErrorCallback(JsonDefaults.moshi)),
            ),
            ReflectiveJsonSerializer(
                lazy(acknowledgeCompleteCallback(JsonDefaults.moshi)),
            ),
        )

        return mapResponse(response)
    }

    override suspend fun clearTermsOfServiceHistory(): Result2<LegalState, Unit> {
        // No body is sent, so the type argument cannot be inferred and must be given explicitly.
        val request = OracleRequest<String>(
            endpoint = "v2/secret/terms_of_service",
            method = OracleHttpRequestMethod.DELETE,
        )

        val response = oracle.this_(
            request,
            ReflectiveJsonSerializer(
                lazy(clearTermsSuccessCallback(JsonDefaults.moshi)),
            ),
            ReflectiveJsonSerializer(
                lazy(clearTermsErrorCallback(JsonDefaults.moshi)),
            ),
            ReflectiveJsonSerializer(
                lazy(clearTermsCompleteCallback(JsonDefaults.moshi)),
            ),
        )

        return mapResponse(response)
    }

    override suspend fun clearPrivacyNoticeHistory(): Result2<LegalState, Unit> {
        val request = OracleRequest<String>(
            endpoint = "v2/secret/privacy_notice",
            method = OracleHttpRequestMethod.DELETE,
        )

        val response = oracle.this_(
            request,
            ReflectiveJsonSerializer(
                lazy(clearPrivacySuccessCallback(JsonDefaults.moshi)),
            ),
            ReflectiveJsonSerializer(
                lazy(clearPrivacyErrorCallback(JsonDefaults.moshi)),
            ),
            ReflectiveJsonSerializer(
                lazy(clearPrivacyCompleteCallback(JsonDefaults.moshi)),
            ),
        )

        return mapResponse(response)
    }

    /**
     * Any success becomes Unit, so the response body is never read. A failure's NetworkError is
     * passed through if_ to produce the LegalState failure value.
     */
    private fun mapResponse(
        response: Result2<NetworkError, OracleResponse>,
    ): Result2<LegalState, Unit> {
        return when (response) {
            is Failure -> Failure(response.value.if_())
            is Success -> Success(Unit)
        }
    }

}
