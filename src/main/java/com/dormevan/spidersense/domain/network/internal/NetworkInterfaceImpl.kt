/*
 * Wraps two Retrofit calls of SpiderSenseApi and turns each outcome into an Either with a
 * NetworkError instead of letting exceptions or HTTP failures escape. Each method runs its call
 * inside suspendEither, maps any thrown exception to a NetworkError subtype, and then inspects the
 * Retrofit response. A 2xx status becomes a success, and any other status becomes an HttpError
 * carrying the code and error body text. The same apiKey goes with every request.
 */
package com.dormevan.spidersense.domain.network.internal

import com.dormevan.core.functional.Either
import com.dormevan.core.functional.EitherError
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.core.functional.catching
import com.dormevan.core.functional.successOrNull
import com.dormevan.core.functional.suspendEither
import com.dormevan.networking.NetworkError
import com.dormevan.networking.NetworkError.HttpError
import com.dormevan.networking.NetworkError.IOError
import com.dormevan.networking.NetworkError.JsonParsingError
import com.dormevan.networking.NetworkError.Timeout as TimeoutError
import com.dormevan.networking.NetworkError.Unknown as UnknownError
import com.dormevan.spidersense.domain.network.NetworkClient
import com.dormevan.spidersense.domain.network.entities.NetworkPacket
import com.dormevan.spidersense.domain.network.entities.sampling.SpiderSenseServerSettings
import com.dormevan.spidersense.domain.network.retrofit.SpiderSenseApi
import com.squareup.moshi.JsonDataException
import java.io.IOException
import java.net.SocketTimeoutException

internal class NetworkInterfaceImpl(
    internal val apiKey: String,
    internal val retrofitApi: SpiderSenseApi
) : NetworkClient {

    /**
     * Retrieve the [SpiderSenseServerSettings] by calling the retrofit API.
     *
     * @param appId the app id.
     * @param sdkVersion the current sdk version.
     * @return an [Either] with the [SpiderSenseServerSettings] or an error of type [NetworkError].
     */
    override suspend fun retrieveSettings(
        uuid: String,
        appVersion: String
    ): Either<NetworkError<Nothing>, SpiderSenseServerSettings> {
        // SocketTimeoutException is a subclass of IOException, so it must be matched first;
        // otherwise every timeout would be reported as IOError.
        return when (val either = suspendEither {
            retrofitApi.fetchSettings(apiKey, uuid, appVersion)
        }) {
            is EitherError -> EitherError(
                when (val error = either.error) {
                    is SocketTimeoutException -> TimeoutError(error)
                    is IOException -> IOError(error)
                    is JsonDataException -> JsonParsingError(error)
                    else -> UnknownError(error)
                }
            )
            is EitherSuccess -> {
                val response = either.value
                // Retrofit counts only 200..299 as successful, so a 404 goes to the else branch as
                // HttpError(404, text).
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body == null) {
                        // For settings, a 2xx response with no body still fails, because there is
                        // nothing to return or store.
                        EitherError(UnknownError(Throwable("Response is success, but body is null.")))
                    } else {
                        EitherSuccess(body)
                    }
                } else {
                    // The error body is read inside catching, so the text is kept only if reading
                    // it succeeds; otherwise, or when there is no error body, the message is null.
                    EitherError(
                        HttpError(
                            response.code(),
                            response.errorBody()?.let { errorBody -> catching { errorBody.string() }.successOrNull() }
                        )
                    )
                }
            }
        }
    }

    override suspend fun sendNetworkPacket(
        networkPacket: NetworkPacket,
        shouldBackendSample: Boolean
    ): Either<NetworkError<Nothing>, Unit> {
        return when (val either = suspendEither {
            // apiKey is passed as bspId, the same key that fetchSettings receives first.
            retrofitApi
                .postEvents(
                    bspId = apiKey,
                    shouldBackendSample = shouldBackendSample,
                    networkPacket = networkPacket
                )
        }) {
            is EitherError -> EitherError(
                when (val error = either.error) {
                    is SocketTimeoutException -> TimeoutError(error)
                    is IOException -> IOError(error)
                    is JsonDataException -> JsonParsingError(error)
                    else -> UnknownError(error)
                }
            )
            is EitherSuccess -> {
                val response = either.value
                if (response.isSuccessful) {
                    val body = response.body()
                    // Unlike retrieveSettings, an empty 2xx body here is a normal success, since
                    // the caller only needs Unit.
                    if (body == null) {
                        EitherSuccess(Unit)
                    } else {
                        EitherSuccess(body)
                    }
                } else {
                    EitherError(
                        HttpError(
                            response.code(),
                            response.errorBody()?.let { errorBody -> catching { errorBody.string() }.successOrNull() }
                        )
                    )
                }
            }
        }
    }
}
