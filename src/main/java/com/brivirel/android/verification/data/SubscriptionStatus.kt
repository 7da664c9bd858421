/*
 * Five subscription states, from ACTIVE through hold, pause and grace to CANCELLED.
 */
package com.brivirel.android.verification.data

import androidx.annotation.Keep

@Keep
/** Describes subscription current status. */
enum class SubscriptionStatus {

    ACTIVE,

    ON_HOLD,

    ON_PAUSE,

    ON_GRACE,

    CANCELLED,
}
