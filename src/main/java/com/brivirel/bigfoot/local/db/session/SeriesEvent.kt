/*
 * Junction table linking events to series; its composite key allows each event-series pair once.
 */
package com.brivirel.bigfoot.local.db.session

import androidx.annotation.Keep
import androidx.room.Entity

@Keep
@Entity(tableName = "series_event", primaryKeys = ["eventId", "seriesId"])
internal class SeriesEvent(
    val eventId: String,
    val seriesId: String
)
