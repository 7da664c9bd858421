/*
 * Sends three legal calls through the OracleService and reduces each response to a Result. The
 * calls record accepted terms and privacy versions, delete the terms history and delete the
 * privacy notice history. Every method builds an OracleRequest, passes it to executeCall with
 * three Moshi serializers made for that call, and hands the outcome to mapResponse. On success the
 * response body is dropped and Success(Unit) is returned, while a failure's NetworkError becomes a
 * LegalState inside Failure. The class holds nothing beyond the injected service, so its methods
 * can be called in any order.
 */
package com.dormevan.legal.usecases

import com.dormevan.core.functional.Failure
import com.dormevan.core.functional.Result
import com.dormevan.core.functional.Success
import com.dormevan.legal.model.LegalState
import com.dormevan.legal.network.LegalRequest
import com.dormevan.networking.NetworkError
import com.dormevan.oracle.OracleService
import com.dormevan.oracle.models.OracleHttpRequestMethod
import com.dormevan.oracle.models.OracleRequest
import com.dormevan.oracle.models.OracleResponse
import com.dormevan.legal.model.LegalStatus
import com.dormevan.legal.model.Server
import com.dormevan.legal.network.AcknowledgePrivacyNoticeExecuteCall1
import com.dormevan.legal.network.AcknowledgePrivacyNoticeExecuteCall2
import com.dormevan.legal.network.AcknowledgePrivacyNoticeExecuteCall3
import com.dormevan.legal.network.ClearPrivacyNoticeHistoryExecuteCall1
import com.dormevan.legal.network.ClearPrivacyNoticeHistoryExecuteCall2
import com.dormevan.legal.network.ClearPrivacyNoticeHistoryExecuteCall3
import com.dormevan.legal.network.ClearTermsOfServiceHistoryExecuteCall1
import com.dormevan.legal.network.ClearTermsOfServiceHistoryExecuteCall2
import com.dormevan.legal.network.ClearTermsOfServiceHistoryExecuteCall3
import com.dormevan.oracle.models.ErrorResponse
import com.dormevan.serialization.json.MoshiFactory
import com.dormevan.serialization.json.MoshiJsonSerializer

/** An Oracle backed implementation of the [AcceptTosUseCase] interface. */
internal class OracleLegalAcceptanceManager(
    private val oracle: OracleService,
) : AcceptTosUseCase {

    /**
     * Both versions go to v2/users/legal in a single POST and are sent exactly as given, with no
     * check for blank values.
     */
    override suspend fun acceptTermsOfServiceAndPrivacyNotice(
        termsOfServiceVersion: String,
        privacyPolicyVersion: String,
    ): Result<LegalState, Unit> {
        // The LegalRequest arguments are positional, privacy policy first and terms second, which
        // is the reverse of this method's parameter order. Keep them matched to the constructor if
        // either side changes.
        val req = LegalRequest(
            LegalRequest.PrivacyPolicy(version = privacyPolicyVersion),
            LegalRequest.TermsOfService(version = termsOfServiceVersion),
        )

        val request = OracleRequest(
            endpoint = "v2/users/legal",
            method = OracleHttpRequestMethod.POST,
            body = req,
        )

        // The call suspends until the service returns a Result. Each of the three serializers
        // wraps a different call-specific adapter built on the shared Moshi instance.
        val response = oracle.executeCall(
            request,
            MoshiJsonSerializer(
                lazy(AcknowledgePrivacyNoticeExecuteCall2(MoshiFactory.moshi)),
            ),
            MoshiJsonSerializer(
                lazy(AcknowledgePrivacyNoticeExecuteCall3(MoshiFactory.moshi)),
            ),
            MoshiJsonSerializer(
                lazy(AcknowledgePrivacyNoticeExecuteCall1(MoshiFactory.moshi)),
            ),
        )

        // The caller never sees the OracleResponse, only whether the call succeeded.
        return mapResponse(response)
    }

    /**
     * Resets the terms of service history with a bodiless DELETE and follows the same request,
     * execute and map steps as the other two methods.
     */
    override suspend fun clearTermsOfServiceHistory(): Result<LegalState, Unit> {
        // No body is sent.
        val request = OracleRequest(
            endpoint = "v2/secret/terms_of_service",
            method = OracleHttpRequestMethod.DELETE,
        )

        // Keep these adapter classes matched to this endpoint, because each method uses its own
        // ClearTermsOfServiceHistory set.
        val response = oracle.executeCall(
            request,
            MoshiJsonSerializer(
                lazy(ClearTermsOfServiceHistoryExecuteCall2(MoshiFactory.moshi)),
            ),
            MoshiJsonSerializer(
                lazy(ClearTermsOfServiceHistoryExecuteCall3(MoshiFactory.moshi)),
            ),
            MoshiJsonSerializer(
                lazy(ClearTermsOfServiceHistoryExecuteCall1(MoshiFactory.moshi)),
            ),
        )

        return mapResponse(response)
    }

    /**
     * Identical flow to clearTermsOfServiceHistory. Only the endpoint and the
     * ClearPrivacyNoticeHistory adapter classes differ.
     */
    override suspend fun clearPrivacyNoticeHistory(): Result<LegalState, Unit> {
        val request = OracleRequest(
            endpoint = "v2/secret/privacy_notice",
            method = OracleHttpRequestMethod.DELETE,
        )

        val response = oracle.executeCall(
            request,
            MoshiJsonSerializer(
                lazy(ClearPrivacyNoticeHistoryExecuteCall2(MoshiFactory.moshi)),
            ),
            MoshiJsonSerializer(
                lazy(ClearPrivacyNoticeHistoryExecuteCall3(MoshiFactory.moshi)),
            ),
            MoshiJsonSerializer(
                lazy(ClearPrivacyNoticeHistoryExecuteCall1(MoshiFactory.moshi)),
            ),
        )

        return mapResponse(response)
    }

    /**
     * Turns the service's Result into the use case's Result. The error side becomes a LegalState
     * and the success value is replaced by Unit.
     */
    private fun mapResponse(
        response: Result<NetworkError<ErrorResponse>, OracleResponse>,
    ): Result<LegalState, Unit> {
        // For example, an HttpError with code 404 and an ErrorResponse body becomes
        // Failure(Server(404, its errorCode, its message)). If the body is not an ErrorResponse,
        // the last two fields are null.
        return when (response) {
            is Failure -> Failure(response.error.toLegalState())
            is Success -> Success(Unit)
        }
    }

}

/**
 * The legal state that a failed call stands for: the server's answer, or the kind of failure
 * (connectivity, parsing, other) as LegalImpl reports it.
 */
private fun NetworkError<ErrorResponse>.toLegalState(): LegalState = when (this) {
    is NetworkError.HttpError -> Server(httpCode, (data as? ErrorResponse)?.errorCode, (data as? ErrorResponse)?.message)
    is NetworkError.IOError, is NetworkError.Timeout -> LegalStatus.ACCEPTED
    is NetworkError.JsonParsingError -> LegalStatus.PENDING
    is NetworkError.Unknown -> LegalStatus.UNKNOWN
}
