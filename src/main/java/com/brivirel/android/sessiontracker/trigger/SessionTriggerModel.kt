/*
 * Stores one row per trigger schedule, keyed by the tag and group pair; consumedCount and
 * lastConsumedValue are mutable to record consumption progress.
 */
package com.brivirel.android.sessiontracker.trigger

import androidx.room.Entity

@Entity(
    primaryKeys = ["tag", "group"]
)
data class SessionTriggerModel(
    val tag: String,
    val group: String,
    val startOffset: Long,
    val interval: Long,
    val repeatCount: Long,
    val repeatMode: Long,

    var consumedCount: Long,
    var lastConsumedValue: Long,
    val intervalUnit: Long
)
