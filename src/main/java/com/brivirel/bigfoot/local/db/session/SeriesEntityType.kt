/*
 * Kinds of series, each carrying a string in type.
 */
package com.brivirel.bigfoot.local.db.session

import androidx.annotation.Keep

@Keep
enum class SeriesEntityType(val type: String) {
    CUSTOM("custom"),
    OFFER("session"),
    ONBOARDING("onboarding"),
    ADS("ads")
}
