package com.dormevan.oracle.impl

import com.dormevan.core.functional.EitherError
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.core.functional.Result2
import com.dormevan.networking.JsonParsingError
import com.dormevan.oracle.OracleService
import com.dormevan.oracle.models.OracleRequest
import com.dormevan.serialization.json.JsonSerializer
import com.dormevan.spidersense.SpiderSense
import com.dormevan.spidersense.logger.extensions.ExtrasLogger
import com.google.firebase.heartbeatinfo.e_2
import com.squareup.moshi.JsonDataException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.internal.http.HttpMethod

/**
 * Executes OracleRequest calls over OkHttp and turns each response into a parsed Response or an
 * error.
 */
internal class OracleServiceImpl(
    private val environment: e_2,
    private val authorizer: RequestAuthorizer,
    private val client: OkHttpClient,
    spiderSense: SpiderSense,
    private val settings: OracleResponseHandler,
    private val clock: e_2
) : OracleService {
    private val logger = ExtrasLogger(spiderSense, listOf("oracle", "service"));

    @Suppress("LongParameterList")
    override suspend fun executeCall(
        request: OracleRequest,
        responseSerializer: JsonSerializer,
        errorSerializer: JsonSerializer,
        requestSerializer: JsonSerializer,
    ): Result2<JsonParsingError, Response> = withContext(Dispatchers.IO) {
        val httpRequest = prepareHttpRequest(
            request = request,
            jsonSerializer = requestSerializer,
        )

        // A request that fails to serialize is returned as is, and no network call is made.
        return@withContext httpRequest.flatMap { req ->
            client.newCall(req).execute().use { r ->
                val responseHeaders = r.headers
                if (r.isSuccessful) {

                    // Only successful responses reach the handler, and it sees their headers
                    // before the body is parsed.
                    settings.onResponse(responseHeaders, req)

                    JsonParsingError.from(responseSerializer.fromJson(Response::class, r.parseJson))
                } else {
                    // A parsable non-2xx body becomes ServiceCallError. An unparsable one stays a
                    // JsonParsingError.
                    JsonParsingError.from(errorSerializer.fromJson(OracleError::class, r.parseJson))
                        .flatMap { e -> EitherError(ServiceCallError(e)) }
                }
            }
        }
    }

    private suspend fun prepareHttpRequest(
        request: OracleRequest,
        jsonSerializer: JsonSerializer,
    ): Result2<JsonParsingError, Request> {
        // A null body, or a serializer result of null, sends no body. A serialization failure
        // returns early.
        val body = request.body?.let { b ->
            when (val json = jsonSerializer.toJson(b)) {
                is EitherError -> return EitherError(JsonParsingError(JsonDataException(json.error)))
                is EitherSuccess -> json.value?.toRequestBody(JSON_MEDIA_TYPE)
            }
        }

        // Only one leading slash is removed, so "/v1/items" is appended as "v1/items".
        val path = request.endpoint.removePrefix("/")

        // The service base URL is fixed for this app.
        val baseUrl = "https://api.backend.example".toHttpUrl().newBuilder()
            .addEncodedPathSegments(path).apply {
                // Keys and values are added unescaped, so callers must already encode them.
                request.queryParameters.forEach { (k, v) -> addEncodedQueryParameter(k, v) }
            }.build()
        val method = request.method.toString()
        val httpRequest = Request.Builder().apply {
            authorizer.authorize(this)
            // addHeader appends, so a header the authorizer already set is sent twice, not
            // replaced.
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
        private val JSON_MEDIA_TYPE = "application/json; charset=UTF-8".toMediaType();
    }
}
