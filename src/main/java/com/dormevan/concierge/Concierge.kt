package com.dormevan.concierge

import com.dormevan.concierge.domain.entities.ConciergeError
import com.dormevan.concierge.domain.entities.Id
import com.dormevan.core.functional.Result

/**
 * Hands out the device's and user's ids: internal, external (advertising) and custom ones.
 */
interface Concierge {
    suspend fun getAllIds(): Set<Id>

    suspend fun getExternalId(type: Id.Predefined.External.Type): Result<ConciergeError, Id?>

    suspend fun getCustomId(key: String): Result<ConciergeError, Id?>

    suspend fun getInternalId(type: Id.Predefined.Internal.Type): Result<ConciergeError, Id>

    suspend fun resetUserIds(): Result<ConciergeError, Unit>
}
