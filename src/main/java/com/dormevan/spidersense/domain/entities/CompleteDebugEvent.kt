/*
 * Holds one debug event as a flat record, which Moshi reads from and writes to JSON through a
 * generated adapter.
 */
package com.dormevan.spidersense.domain.entities

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CompleteDebugEvent(
    val id: String,
    val severity: String,
    val categories: List<String>,
    val description: String?,
    val errorCode: String?,
    val info: Map<String, Any>,
    val createdAt: Double,
    val isMetaEvent: Boolean,
    val isSpoonerEvent: Boolean,
    val isPremiumUserEvent: Boolean,
    val userExperiments: List<String>
) {
    /**
     * An empty companion lets other code declare extension functions callable on
     * CompleteDebugEvent itself.
     */
    public companion object
}
