/*
 * Time units of a Period, read and written by Moshi's built-in enum handling as the lowercase
 * @Json names.
 */
package com.dormevan.monopoly

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
public enum class PeriodTimeUnit {
    @Json(name = "day")
    DAY,
    @Json(name = "week")
    WEEK,
    @Json(name = "month")
    MONTH,
    @Json(name = "year")
    YEAR
}
