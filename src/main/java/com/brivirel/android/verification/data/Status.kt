package com.brivirel.android.verification.data

import androidx.annotation.Keep

/** Describes purchase current status. */
@Keep
enum class Status {

    /**
     * Distinct from INVALID: a purchase can be neither VALID nor INVALID.
     */
    CANNOT_VERIFY,

    VALID,

    INVALID,
}
