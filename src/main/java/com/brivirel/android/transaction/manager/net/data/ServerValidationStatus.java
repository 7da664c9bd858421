package com.brivirel.android.transaction.manager.net.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Purchase data validation status.
 *
 */
@Keep
public enum ServerValidationStatus {
    /**
     * Purchase data is valid.
     */
    @SerializedName("valid")
    VALID,

    /**
     * Purchase data is invalid.
     */
    @SerializedName("notValid")
    INVALID,

    /**
     * Purchase data could not be verified.
     */
    @SerializedName("cannotVerify")
    CANNOT_VERIFY;
}
