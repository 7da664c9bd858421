/*
 * A duration given as a count of a time unit, Moshi-serializable.
 */
package com.dormevan.monopoly

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Period(val value: Int, val timeUnit: PeriodTimeUnit)
