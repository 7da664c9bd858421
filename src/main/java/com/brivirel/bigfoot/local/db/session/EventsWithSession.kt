/*
 * Room query result pairing one event with the session whose id equals the event's session_id.
 */
package com.brivirel.bigfoot.local.db.session

import androidx.annotation.Keep
import androidx.room.Embedded
import androidx.room.Relation

@Keep
internal data class EventsWithSession(
    @Embedded
    val event: EventEntity,

    @Relation(parentColumn = EventEntity.KEY_SESSION_ID, entityColumn = UserSessionEntity.KEY_ID)
    val session: UserSessionEntity
)
