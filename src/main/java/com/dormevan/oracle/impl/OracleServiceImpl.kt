/*
 * Sends JSON requests to a configured backend over OkHttp and turns each reply into a Result
 * holding either a parsed value or a NetworkError. All requests go through executeCall.
 * prepareHttpRequest builds the request from the config's base URL, the authorizer, and the
 * request's own headers and body. The call then runs blocking on the IO dispatcher, and the status
 * code chooses the success or error serializer. The endpoint methods only choose a path, an HTTP
 * method and serializers, then delegate to executeCall. RawBodySerializer wraps the setup parser
 * so the text it parsed stays on the result.
 */
package com.dormevan.oracle.impl

import com.dormevan.core.functional.EitherError
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.core.functional.Result
import com.dormevan.core.functional.flatMap
import com.dormevan.networking.NetworkError
import com.dormevan.networking.NetworkError.JsonParsingError
import com.dormevan.oracle.OracleConfig
import com.dormevan.oracle.OracleService
import com.dormevan.oracle.models.ErrorResponse
import com.dormevan.oracle.models.OracleHttpRequestMethod
import com.dormevan.oracle.models.OracleRequest
import com.dormevan.oracle.models.OracleResponse
import com.dormevan.oracle.secretmenu.requests.ForceDeleteUsersInlinedExecuteCall1
import com.dormevan.oracle.secretmenu.requests.ForceDeleteUsersInlinedExecuteCall2
import com.dormevan.oracle.secretmenu.requests.GiftCodeRedemptionRequest
import com.dormevan.oracle.secretmenu.requests.RedeemGiftCodeInlinedExecuteCall1
import com.dormevan.serialization.json.JsonSerializer
import com.dormevan.spidersense.SpiderSense
import com.dormevan.serialization.json.MoshiFactory
import com.dormevan.serialization.json.MoshiJsonSerializer
import com.dormevan.spidersense.logger.DebugEvent
import com.dormevan.spidersense.logger.extensions.ExtrasLogger
import com.squareup.moshi.JsonDataException
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.internal.http.HttpMethod

/**
 * heartbeatInfo is read again on every request rather than cached here.
 */
internal class OracleServiceImpl(
    private val heartbeatInfo: OracleConfig,
    private val requestAuthorizer: RequestAuthorizer,
    private val client: OkHttpClient,
    spiderSense: SpiderSense,
    private val oracleResponseHandler: OracleResponseHandler,
) : OracleService {
    private val logger = ExtrasLogger(spiderSense, listOf("oracle", "service"));

    @Suppress("LongParameterList")
    override suspend fun <Req, Resp, Err> executeCall(
        request: OracleRequest,
        responseSerializer: JsonSerializer<Resp>,
        errorSerializer: JsonSerializer<Err>,
        requestSerializer: JsonSerializer<Req>,
    ): Result<NetworkError<Err>, Resp> = withContext(Dispatchers.IO) {
        val httpRequest = prepareHttpRequest(
            request = request,
            jsonSerializer = requestSerializer,
        )

        // A failure from request preparation passes through unchanged, so only a fully built
        // request reaches the network.
        return@withContext httpRequest.flatMap { req ->
            try { client.newCall(req).execute() } catch (e: SocketTimeoutException) {
                // SocketTimeoutException is a subclass of IOException, so this catch must stay
                // first or timeouts would be reported as IOError.
                return@flatMap EitherError(NetworkError.Timeout(e))
            } catch (e: IOException) {
                return@flatMap EitherError(NetworkError.IOError(e))
            }.use { response ->
                val responseHeaders = response.headers
                // isSuccessful covers codes 200 to 299, so a 404 or a 500 takes the else branch.
                if (response.isSuccessful) {

                    // The handler sees the headers before the body is parsed, so it runs even when
                    // parsing then fails.
                    oracleResponseHandler.onResponse(responseHeaders, req)

                    // Reading the body consumes it, and use closes the response after either
                    // branch finishes.
                    JsonParsingError.from(responseSerializer.fromJson(response.parseJson))
                } else {
                    // A parsable non-2xx body becomes an HttpError. An unparsable one stays a
                    // JsonParsingError.
                    JsonParsingError.from(errorSerializer.fromJson(response.parseJson))
                        .flatMap { e -> EitherError(NetworkError.HttpError(response.code, e)) }
                }
            }
        }
    }

    /**
     * setupSerializer keeps the raw reply text on the result, while error bodies are read as
     * untyped values.
     */
    override suspend fun downloadSetup(event: DebugEvent, waited: Duration): Result<NetworkError<Any?>, OracleResponse> =
        executeCall(OracleRequest("v2/users/setup", OracleHttpRequestMethod.GET), setupSerializer, anySerializer, anySerializer)

    /**
     * Error bodies are parsed into ErrorResponse, so a non-2xx reply with such a body yields an
     * HttpError carrying it.
     */
    override suspend fun redeemGiftCode(code: String): Result<NetworkError<ErrorResponse>, Any> =
        executeCall(
            OracleRequest("v2/users/gift-code/redeem", OracleHttpRequestMethod.POST, body = GiftCodeRedemptionRequest(code)),
            anySerializer,
            MoshiJsonSerializer(lazy { MoshiFactory.moshi.adapter(ErrorResponse::class.java) }),
            MoshiJsonSerializer(lazy(RedeemGiftCodeInlinedExecuteCall1(MoshiFactory.moshi))),
        )

    /**
     * No body is sent, and OkHttp does not require one for DELETE, so no empty body is added and
     * the request serializer goes unused.
     */
    override suspend fun forceDeleteUsers(): Result<NetworkError<Any>, OracleResponse> =
        executeCall(
            OracleRequest("v2/secret/users", OracleHttpRequestMethod.DELETE),
            MoshiJsonSerializer(lazy(ForceDeleteUsersInlinedExecuteCall2(MoshiFactory.moshi))),
            MoshiJsonSerializer(lazy(ForceDeleteUsersInlinedExecuteCall1(MoshiFactory.moshi))),
            MoshiJsonSerializer(lazy(ForceDeleteUsersInlinedExecuteCall1(MoshiFactory.moshi))),
        )

    /**
     * Returns early with a JsonParsingError when the body cannot be serialized, and makes no
     * network call itself.
     */
    private suspend fun <Req> prepareHttpRequest(
        request: OracleRequest,
        jsonSerializer: JsonSerializer<Req>,
    ): Result<JsonParsingError, Request> {
        // The cast is unchecked, so the body's type must match the serializer the caller passed
        // in.
        val body = request.body?.let { b ->
            @Suppress("UNCHECKED_CAST")
            when (val json = jsonSerializer.toJson(b as Req)) {
                is EitherError -> return EitherError(JsonParsingError(JsonDataException(json.error)))
                is EitherSuccess -> json.value.toRequestBody(JSON_MEDIA_TYPE)
            }
        }

        // For example, "/v2/users/setup" becomes "v2/users/setup", because a leading slash would
        // add an empty path segment.
        val path = request.endpoint.removePrefix("/")

        // The base URL comes from the config (the backend override, else the app's backend).
        val baseUrl = heartbeatInfo.get().toHttpUrl().newBuilder()
            .addEncodedPathSegments(path).apply {
                // Keys and values are added as already encoded, so callers must encode them first.
                request.queryParameters.forEach { (k, v) -> addEncodedQueryParameter(k, v) }
            }.build()
        // The HttpMethod check below uses this string.
        val method = request.method.toString()
        val httpRequest = Request.Builder().apply {
            // The authorizer runs first, and addHeader appends rather than replaces, so a request
            // header with the same name is sent alongside the authorizer's.
            requestAuthorizer.authorize(this)
            request.headers.forEach { (k, v) -> addHeader(k, v) }
        }.url(baseUrl)
            .method(
                method,
                // Methods that require a body get an empty one when the request carries none.
                if (body == null && HttpMethod.requiresRequestBody(method)) "".toRequestBody(JSON_MEDIA_TYPE) else body,
            )
            .build()

        return EitherSuccess(httpRequest)
    }

    companion object {
        /**
         * Used as the content type of every body, including the empty placeholder.
         */
        private val JSON_MEDIA_TYPE = "application/json; charset=UTF-8".toMediaType();
        /**
         * Adapters are created lazily on first use and then shared by every instance.
         */
        private val setupSerializer = RawBodySerializer(MoshiJsonSerializer(lazy { MoshiFactory.moshi.adapter(OracleResponse::class.java) }))
        private val anySerializer = MoshiJsonSerializer(lazy { MoshiFactory.moshi.adapter(Any::class.java) })
    }
}

/**
 * Reads a setup and keeps the text it was read from as its raw body, where the app's own settings
 * are read from (RemoteSettingsFactory).
 */
private class RawBodySerializer(private val serializer: JsonSerializer<OracleResponse>) : JsonSerializer<OracleResponse> {
    /**
     * For example, reply text T parsed into setup S returns S with rawBody set to T, while a parse
     * failure passes through with no copy.
     */
    override fun fromJson(json: String): Result<Throwable, OracleResponse> =
        serializer.fromJson(json).flatMap { EitherSuccess(it.copy(rawBody = json)) }

    /**
     * Writing delegates unchanged, so rawBody gets no special handling when serializing.
     */
    override fun toJson(value: OracleResponse): Result<Throwable, String> = serializer.toJson(value)
}

/** The body of the response as text: empty when it has none. */
private val okhttp3.Response.parseJson: String
    get() = body?.string() ?: ""
