package com.dormevan.pico.domain.uploader.internal.network.internal

import com.dormevan.core.functional.EitherError
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.core.functional.Result
import com.dormevan.core.functional.catching
import com.dormevan.core.functional.successOrNull
import com.dormevan.core.functional.suspendEither
import com.dormevan.networking.NetworkError
import com.dormevan.networking.NetworkError.HttpError
import com.dormevan.networking.NetworkError.IOError
import com.dormevan.networking.NetworkError.JsonParsingError
import com.dormevan.networking.NetworkError.Timeout as TimeoutError
import com.dormevan.networking.NetworkError.Unknown as UnknownError
import com.dormevan.pico.domain.uploader.internal.network.PicoNetworkInterface
import com.dormevan.pico.domain.uploader.internal.network.entities.PicoNetworkPacket
import com.dormevan.pico.domain.uploader.internal.network.retrofit.PicoNetworkApi
import com.dormevan.serialization.json.MoshiFactory
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * Retrofit implementation of [PicoNetworkInterface].
 * It is forwarding the calls to the [service] interface.
 */
internal class PicoNetworkInterfaceImpl(private val service: PicoNetworkApi) :
    PicoNetworkInterface {
  /**
   * Forward the call to the [service] and return the response as a [Result2].
   *
   * If the call throws, the exception is mapped to the matching network error.
   *
   * If the call was not successful, attempt to decode the error body in an object and
   * return it inside an [HttpError]. If the error body is missing or cannot be decoded,
   * the [HttpError] carries no decoded body.
   *
   * If the call was successful, return the response body into [EitherSuccess], or an
   * [UnknownError] if the body is null.
   *
   * @param packet The packet that we are sending.
   * @return The response or an appropriate error.
   */
  override suspend fun sendNetworkPacket(packet: PicoNetworkPacket): Result<NetworkError<Nothing>, PicoNetworkInterface.SuccessResponse> {

    // Any exception thrown by the call comes back as an EitherError instead of propagating.
    val response = suspendEither {
      service.postEvents(
          networkPacket = packet
      )
    }

    return when (response) {
      is EitherSuccess -> {
        if (response.value.isSuccessful) {
          val body = response.value.body()
          if (body != null) {
            EitherSuccess(body)
          } else {
            // A 2xx reply with no body, such as a 204, is treated as a failure.
            EitherError(
                UnknownError(
                    Throwable("Response is success, but body is null.")
                )
            )
          }
        } else {
          val errBody = response.value.errorBody()
          val parsedError = if (errBody != null) {
            // A failed decode, including a malformed or non-JSON body, yields null instead of an
            // error, so the HTTP status is still reported.
            catching {
              MoshiFactory.moshi
                  .adapter<PicoNetworkInterface.ErrorResponse>(PicoNetworkInterface.ErrorResponse::class.java, Util.NO_ANNOTATIONS)
                  .fromJson(errBody.string())!!
            }.successOrNull()
          } else {
            null
          }

          // The status code is kept even when parsedError is null.
          EitherError(HttpError(response.value.code(), parsedError))
        }
      }

      is EitherError -> {
        // SocketTimeoutException extends IOException, so its branch must stay first or timeouts
        // would be reported as IOError. Any other throwable becomes UnknownError.
        EitherError(
            when (val error = response.error) {
              is SocketTimeoutException -> TimeoutError(error)
              is IOException -> IOError(error)
              is JsonDataException -> JsonParsingError(error)
              else -> UnknownError(error)
            }
        )
      }
    }
  }
}
