/*
 * Carries the single id string that Gson reads from the "id" key.
 */
package com.brivirel.scanner.network.response

import com.google.gson.annotations.SerializedName

class FileInitResponse(
    @SerializedName("id")
    val id: String
)
