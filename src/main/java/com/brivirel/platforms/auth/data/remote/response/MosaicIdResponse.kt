/*
 * Response body whose mosaic_id string Gson reads into mosaicId.
 */
package com.brivirel.platforms.auth.data.remote.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
internal class MosaicIdResponse(
    @SerializedName("mosaic_id") val mosaicId: String
)
