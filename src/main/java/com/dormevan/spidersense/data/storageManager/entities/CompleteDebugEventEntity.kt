package com.dormevan.spidersense.data.storageManager.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.dormevan.spidersense.domain.entities.CompleteDebugEvent

/**
 * A row of the SpiderSense queue: the event's id, when it was stored, and the event itself (as JSON).
 */
@Entity(tableName = "spidersense_complete_debug_events")
data class CompleteDebugEventEntity(
    @PrimaryKey val id: String,
    val storedAt: Double,
    val completeDebugEventData: CompleteDebugEvent
)
