package com.brivirel.bigfoot.local.db.session

import androidx.annotation.Keep
import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

/**
 * A series with the events linked to it through seriesEvent rows, each with its session.
 */
@Keep
internal data class SeriesWithEvents(
    @Embedded val series: SeriesEntity,
    @Relation(entity = EventEntity::class, entityColumn = EventEntity.KEY_ID, parentColumn = SeriesEntity.KEY_ID, associateBy = Junction(SeriesEvent::class, parentColumn = "seriesId", entityColumn = "eventId")) val events: List<EventsWithSession>,
)
