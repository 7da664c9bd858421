/*
 * Validation outcome for a ServerVerification; Gson reads and writes each constant by its
 * SerializedName string.
 */
package com.brivirel.android.transaction.manager.net.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Represents possible validation status
 * for a [ServerVerification].
 */
@Keep
internal enum class ServerValidationStatus {
    @SerializedName("valid")
    VALID,

    /**
     * JSON "notValid" maps to INVALID, despite the different spelling.
     */
    @SerializedName("notValid")
    INVALID,

    @SerializedName("cannotVerify")
    CANNOT_VERIFY
}
