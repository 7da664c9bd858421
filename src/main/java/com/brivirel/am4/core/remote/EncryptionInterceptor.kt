/*
 * OkHttp interceptor that, when the provider enables it, AES-encrypts each outgoing body into
 * Base64 and decrypts the Base64 response body back to plain text. Both providers are read on
 * every call, so toggling encryption or changing the key takes effect on the next request.
 * Encryption and decryption failures are logged and replaced with empty content instead of
 * exceptions. The encrypted branch returns its own response; only the unencrypted branch adds the
 * X-DEBAG header.
 */
package com.brivirel.am4.core.remote

import android.util.Base64
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import okio.GzipSource
import okio.buffer
import timber.log.Timber
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * Used in both directions with the same UTF-8 key bytes. AES needs those bytes to be 16, 24 or 32
 * long, or init throws into the catch blocks below.
 */
private const val ALGORITHM_KEY = "AES/ECB/PKCS7Padding"

class EncryptionInterceptor(
    private val encryptionEnabledProvider: () -> Boolean,
    private val keyProvider: () -> String,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request: Request = chain.request()
        val encryptionEnabled = encryptionEnabledProvider()
        val key = keyProvider()

        // Built from the original request before any encryption and used only when encryption is
        // off.
        val requestBuilder: Request.Builder = request.newBuilder()

        if (encryptionEnabled) {
            Timber.tag("AppMessages4G").d("Request encryption started for ${request.url}")
            // A request without a body, such as a GET, goes out unchanged, but its response is
            // still decrypted below.
            request.body?.let { requestBody ->

                val buffer = Buffer()
                requestBody.writeTo(buffer)
                val requestBodyString = buffer.readUtf8()
                val mediaType = requestBody.contentType()

                // A failed encryption sends an empty body instead of failing the call
                val encryptedData = try {
                    val secretKeySpec =
                        SecretKeySpec(key.toByteArray(charset("UTF-8")), ALGORITHM_KEY)
                    val dataToDecrypt = requestBodyString.toByteArray(charset("UTF-8"))
                    val cipher = Cipher.getInstance(ALGORITHM_KEY)
                    cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec)
                    cipher.doFinal(dataToDecrypt)
                } catch (e: Exception) {
                    val message = "Unable to encrypt request for ${request.url}"
                    Timber.tag("AppMessages4G").e(e, message)
                    ByteArray(0)
                }

                // Base64.DEFAULT appends a line break. For example, the body {} pads to one
                // 16-byte block, which encodes to 24 Base64 characters plus a newline, so
                // Content-Length becomes 25.
                val encryptedBase64 = Base64.encodeToString(encryptedData, Base64.DEFAULT)
                val encryptedBody = encryptedBase64.toRequestBody(mediaType)

                // Both headers are replaced to match the new body while keeping the original
                // content type.
                val encryptedRequest = request.newBuilder()
                    .header("Content-Type", encryptedBody.contentType().toString())
                    .header("Content-Length", encryptedBody.contentLength().toString())
                    .method(request.method, encryptedBody)
                    .build()
                Timber.tag("AppMessages4G").d("Request encryption finished for ${request.url}")
                request = encryptedRequest
            }
            return chain.proceed(request).let {
                Timber.tag("AppMessages4G").d("Response decryption started for ${it.request.url}")
                // A gzip-marked body is inflated before Base64 decoding. The header is removed
                // afterwards because the rebuilt body is plain text.
                val contentEncoding = it.headers["Content-Encoding"]
                it.body?.let { responseBody ->
                    val encryptedContent = if (contentEncoding == "gzip") {
                        responseBody.source().let { GzipSource(it) }.buffer().readUtf8()
                    } else {
                        responseBody.source().buffer.readUtf8()
                    }

                    // A failed decryption yields an empty body instead of failing the call
                    try {
                        // Invalid Base64, a wrong key or bad padding all land in the catch and
                        // give an empty body with the original media type.
                        val encryptedData = Base64.decode(encryptedContent, Base64.DEFAULT)
                        val secretKeySpec =
                            SecretKeySpec(key.toByteArray(charset("UTF-8")), ALGORITHM_KEY)
                        val cipher = Cipher.getInstance(ALGORITHM_KEY)
                        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec)
                        val decryptedData = cipher.doFinal(encryptedData)
                        String(decryptedData, charset("UTF-8"))
                    } catch (e: Exception) {
                        val message = "Unable to decrypt response for ${it.request.url}"
                        Timber.tag("AppMessages4G").e(e, message)
                        ""
                    }.let { decryptedString ->
                        val mediaType = responseBody.contentType()
                        decryptedString.toResponseBody(mediaType)
                    }.let { decryptedBody ->
                        val newResponse = it.newBuilder()
                            .body(decryptedBody)
                            .removeHeader("Content-Encoding")
                            .build()
                        Timber.tag("AppMessages4G").d("Response decryption finished for ${it.request.url}")
                        newResponse
                    }
                } ?: it
            }
        }

        // Reached only with encryption off, so this header is never sent on encrypted requests.
        requestBuilder.addHeader("X-DEBAG", "1")
        return chain.proceed(requestBuilder.build())
    }
}
