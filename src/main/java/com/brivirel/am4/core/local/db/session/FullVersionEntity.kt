/*
 * Nests a version with all sessions sharing its number in version_number, and each session brings
 * its own events through FullSessionEntity.
 */
package com.brivirel.am4.core.local.db.session

import androidx.annotation.Keep
import androidx.room.Embedded
import androidx.room.Relation

@Keep
data class FullVersionEntity(
    @Embedded
    val version: VersionEntity,
    @Relation(parentColumn = VersionEntity.KEY_NUMBER, entityColumn = UserSessionEntity.KEY_VERSION_NUMBER)
    val sessions: List<FullSessionEntity>
)
