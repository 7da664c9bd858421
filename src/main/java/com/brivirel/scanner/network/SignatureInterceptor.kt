/*
 * OkHttp interceptor that stamps each request with a timestamp, platform, platform version, app
 * version and an HMAC-SHA256 signature over them. The signature chains HMACs: the shared key signs
 * the method, and that hex result keys the request URI. The chain continues through timestamp,
 * platform, platform version and app version, then the Content-Range header and the raw body when
 * either is present. The timestamp comes from the supplied function once per call, so the
 * X-Timestamp header and the signature share the same value.
 */
package com.brivirel.scanner.network

import android.os.Build
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import java.math.BigInteger
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class SignatureInterceptor(
    private val sharedSigningKey: String,
    private val signatureTimestamp: () -> Long,
    private val appVersion: String
) : Interceptor {

    companion object {
        private const val ALGO_NAME = "HmacSHA256"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Prints the full URL of every call to standard output.
        println("EXPLORE API CALL: ${request.url.toUrl()}")
        val path = request.url.encodedPath
        // Encoded path plus ?query when a query exists, e.g. /files/abc?x=1; without a query only
        // the path is signed.
        val query = request.url.encodedQuery?.let { "?${it}" } ?: ""
        val requestUri = (path + query)
        val timestamp = signatureTimestamp()
        // The body bytes are read up front so they can be signed; requests without a body give
        // null and skip that step.
        val requestContent: ByteArray? = request.body?.let { requestBody ->
            requestBody.toRawString()
        }
        // The SDK level padded to three parts, e.g. API 33 becomes 33.0.0.
        val platformVersion = "${Build.VERSION.SDK_INT}.0.0"
        return chain
            .proceed(
                request
                    .newBuilder()
                    .addHeader(
                        "X-Signature",
                        makeSignature(
                            request,
                            request.method,
                            requestUri,
                            requestContent,
                            appVersion,
                            "android",
                            platformVersion,
                            timestamp
                        )
                    )
                    .addHeader("X-Timestamp", "$timestamp")
                    .addHeader("X-Platform", "android")
                    .addHeader("X-Platform-Version", platformVersion)
                    .addHeader("X-App-Version", appVersion)
                    .build()
            )
    }

    /**
     * Content-Range is read from the request as it arrived, before the new headers are added;
     * changing the order of any step gives a different signature.
     */
    private fun makeSignature(
        request: Request,
        requestMethod: String,
        requestUri: String,
        requestContent: ByteArray?,
        appVersion: String,
        platform: String,
        platformVersion: String,
        timeStamp: Long
    ): String {
        // Each step uses the previous signature as the HMAC key for the next value
        val signature =
            encode(
                encode(
                    encode(
                        encode(
                            encode(encode(sharedSigningKey, requestMethod), requestUri),
                            timeStamp.toString()
                        ),
                        platform
                    ),
                    platformVersion
                ),
                appVersion
            )
                .let { sig ->
                    request.headers["Content-Range"]?.let { contentRangeHeader ->
                        encode(sig, contentRangeHeader)
                    } ?: sig
                }
                .let { sig ->
                    requestContent?.let { content -> encode(sig, content) } ?: sig
                }
        return signature
    }

    private fun encode(key: String, data: String): String =
        encode(key, data.toByteArray())

    /**
     * Key and data strings are turned into bytes as UTF-8, and a new Mac is created on every call.
     */
    private fun encode(key: String, data: ByteArray): String {
        val mac = Mac.getInstance(ALGO_NAME)
        mac.init(SecretKeySpec(key.toByteArray(), ALGO_NAME))
        return mac.doFinal(data).toHex()
    }

    /**
     * Pads to two hex digits per byte, so a 32-byte HMAC always yields 64 characters and keeps
     * leading zero bytes that BigInteger drops.
     */
    private fun ByteArray.toHex(): String =
        String.format("%0" + (size shl 1) + "x", BigInteger(1, this))

    /**
     * Writes the body into an okio Buffer and reads it back as a byte array; a null body returns
     * null.
     */
    private fun RequestBody?.toRawString(): ByteArray? =
        this?.let { body ->
            Buffer()
                .apply { body.writeTo(this) }
                .readByteArray()
        }
}
