package com.dormevan.networking

import com.squareup.moshi.JsonDataException

/**
 * Wraps a [JsonDataException] raised while parsing json content.
 */
data class JsonParsingError(
    val exception: JsonDataException
) : NetworkError<Nothing>()
