package com.dormevan.concierge.domain.managers

import com.dormevan.concierge.domain.entities.ConciergeError
import com.dormevan.concierge.domain.entities.Id
import com.dormevan.core.functional.Result

/**
 * Holds the custom ids that the app or its libraries register by name.
 */
internal interface CustomIdManager {
    suspend fun getAllIds(): List<Id.CustomId>

    suspend fun getId(name: String): Result<ConciergeError, Id.CustomId?>
}
