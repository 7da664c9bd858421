/*
 * Describes a file by name, content type, length and lifetime in seconds, with the snake-case JSON
 * keys Gson uses; @Keep stops shrinking from renaming it.
 */
package com.brivirel.scanner.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class FileInfo(
    @SerializedName("name")
    val name: String,
    @SerializedName("content_type")
    val contentType: String,
    @SerializedName("content_length")
    val contentLength: Int,
    @SerializedName("lifetime_seconds")
    val lifetimeSeconds: Int
)
