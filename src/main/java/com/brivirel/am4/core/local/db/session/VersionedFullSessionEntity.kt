/*
 * Returns a session row together with its events and the single version row whose number matches
 * the session's version_number.
 */
package com.brivirel.am4.core.local.db.session

import androidx.annotation.Keep
import androidx.room.Embedded
import androidx.room.Relation

/**
 * version is non-null, so every session queried this way is expected to have a matching version
 * row.
 */
@Keep
data class VersionedFullSessionEntity(
    @Embedded
    val session: UserSessionEntity,
    @Relation(parentColumn = UserSessionEntity.KEY_ID, entityColumn = EventEntity.KEY_SESSION_ID)
    val events: List<EventEntity>,
    @Relation(parentColumn = UserSessionEntity.KEY_VERSION_NUMBER, entityColumn = VersionEntity.KEY_NUMBER)
    val version: VersionEntity
)
