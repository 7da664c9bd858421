/*
 * Pairs a track id with a flag marking it initial.
 */
package com.brivirel.android.houston

data class SimpleAttribution(
    val ldTrackId: String,
    val initial: Boolean,
)
