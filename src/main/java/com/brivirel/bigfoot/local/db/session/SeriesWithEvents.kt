package com.brivirel.bigfoot.local.db.session

import androidx.annotation.Keep
import androidx.room.Embedded
import androidx.room.Relation

/**
 * A series with the events whose id equals the series id, each with its session.
 */
@Keep
internal data class SeriesWithEvents(
    @Embedded val series: SeriesEntity,
    @Relation(entity = EventEntity::class, entityColumn = EventEntity.KEY_ID, parentColumn = SeriesEntity.KEY_ID) val events: List<EventsWithSession>,
)
