package com.dormevan.spidersense.domain.network.internal

import com.dormevan.core.functional.Either
import com.dormevan.core.functional.EitherError
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.core.functional.catching
import com.dormevan.core.functional.successOrNull
import com.dormevan.core.functional.suspendEither
import com.dormevan.networking.HttpError
import com.dormevan.networking.IOError
import com.dormevan.networking.JsonParsingError
import com.dormevan.networking.NetworkError
import com.dormevan.networking.TimeoutError
import com.dormevan.networking.UnknownError
import com.dormevan.spidersense.domain.network.NetworkClient
import com.dormevan.spidersense.domain.network.entities.NetworkPacket
import com.dormevan.spidersense.domain.network.entities.sampling.SpiderSenseServerSettings
import com.dormevan.spidersense.domain.network.retrofit.SpiderSenseApi
import com.squareup.moshi.JsonDataException
import java.io.IOException
import java.net.SocketTimeoutException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

internal class NetworkInterfaceImpl(
    private val apiKey: String,
    private val retrofitApi: SpiderSenseApi
) : NetworkClient {

    /**
     * Retrieve the [SpiderSenseServerSettings] by calling the retrofit API.
     *
     * @param appId the app id.
     * @param sdkVersion the current sdk version.
     * @return an [Either] with the [SpiderSenseServerSettings] or an error of type [NetworkError].
     */
    override suspend fun retrieveSettings(
        appId: String,
        sdkVersion: String
    ): Either<NetworkError, SpiderSenseServerSettings> {
        // Thrown exceptions arrive as EitherError, while any HTTP status, including non-2xx,
        // arrives as EitherSuccess. SocketTimeoutException is an IOException, so its case must
        // stay ahead of the IOException case to map to TimeoutError.
        return when (val either = suspendEither {
            retrofitApi.getSettings(appId, sdkVersion)
        }) {
            is EitherError -> EitherError(
                when (val error = either.value) {
                    is SocketTimeoutException -> TimeoutError(error)
                    is IOException -> IOError(error)
                    is JsonDataException -> JsonParsingError(error)
                    else -> UnknownError(error)
                }
            )
            is EitherSuccess -> {
                val r = either.value
                if (r.isSuccessful) {
                    val body = r.body()
                    if (body == null) {
                        // A 2xx response with no settings cannot be used, so it is reported as an
                        // error rather than a success.
                        EitherError(UnknownError(Throwable("Response is success, but body is null.")))
                    } else {
                        EitherSuccess(body)
                    }
                } else {
                    // If reading the error body fails, the message is null and the HTTP status
                    // error is still returned.
                    EitherError(
                        HttpError(
                            r.code(),
                            r.errorBody()?.let { errorBody -> catching { errorBody.string() }.successOrNull() }
                        )
                    )
                }
            }
        }
    }

    override suspend fun sendNetworkPacket(
        networkPacket: NetworkPacket,
        compressContent: Boolean
    ): Either<NetworkError, Unit> {
        return when (val either = suspendEither {
            // The packet id doubles as the trace request id. The telemetry bytes are sent as raw
            // octet-stream, and the compression flag as the text "true" or "false".
            retrofitApi
                .sendNetworkPacket(
                    apiKey = apiKey,
                    traceRequestId = networkPacket.telemetryPacketId.toString(),
                    appId = networkPacket.appId,
                    sdkVersion = networkPacket.sdkVersion,
                    deviceId = networkPacket.deviceId,
                    userId = networkPacket.userId,
                    deviceOsVersion = networkPacket.deviceOsVersion,
                    compressedContent = networkPacket.compressedTelemetryItems.toRequestBody(
                        "application/octet-stream".toMediaType()
                    ),
                    compressContent = compressContent.toString()
                )
        }) {
            is EitherError -> EitherError(
                when (val error = either.value) {
                    is SocketTimeoutException -> TimeoutError(error)
                    is IOException -> IOError(error)
                    is JsonDataException -> JsonParsingError(error)
                    else -> UnknownError(error)
                }
            )
            is EitherSuccess -> {
                val r = either.value
                if (r.isSuccessful) {
                    val body = r.body()
                    if (body == null) {
                        // Only the status matters for a send: a 2xx with no body still counts as
                        // delivered.
                        EitherSuccess(Unit)
                    } else {
                        EitherSuccess(body)
                    }
                } else {
                    EitherError(
                        HttpError(
                            r.code(),
                            r.errorBody()?.let { errorBody -> catching { errorBody.string() }.successOrNull() }
                        )
                    )
                }
            }
        }
    }
}
