/*
 * Holds a file's reported name, type, total and uploaded lengths as Longs, status, expiry and web
 * URL, all mapped from snake-case JSON keys by Gson.
 */
package com.brivirel.scanner.network.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class FileInfoResponse(
    @SerializedName("name")
    val name: String,
    @SerializedName("content_type")
    val contentType: String,
    @SerializedName("content_length")
    val contentLength: Long,
    @SerializedName("uploaded_length")
    val uploadedLength: Long,
    @SerializedName("status")
    val status: String,
    @SerializedName("expires_in")
    val expiresIn: Long,
    @SerializedName("web_url")
    val webUrl: String
)
