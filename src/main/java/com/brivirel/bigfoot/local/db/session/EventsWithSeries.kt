/*
 * Room query result joining one event with its session, matched on session_id, and with every
 * series tied to it through series_event rows.
 */
package com.brivirel.bigfoot.local.db.session

import androidx.annotation.Keep
import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

/**
 * The Junction's eventId and seriesId strings must match SeriesEvent's property names.
 */
@Keep
internal data class EventsWithSeries(
    @Embedded
    val event: EventEntity,

    @Relation(parentColumn = EventEntity.KEY_SESSION_ID, entityColumn = UserSessionEntity.KEY_ID)
    val session: UserSessionEntity,

    @Relation(
        parentColumn = EventEntity.KEY_ID,
        entityColumn = SeriesEntity.KEY_ID,
        associateBy = Junction(SeriesEvent::class, parentColumn = "eventId", entityColumn = "seriesId")
    )
    val series: List<SeriesEntity>
)
