package com.moloco.sdk.internal.services.usertracker

/**
 * Interface for the UserTrackerService.
 * Provides operations to interact with user tracking functionality in the Moloco SDK.
 */
internal interface UserTrackerService {

    /**
     * Retrieves the current user identifier if available.
     *
     * @return [String?] containing the user identifier if available, null otherwise.
     */
    suspend fun getIdentifier(): String?

    /**
     * Clears the current user identifier if present.
     */
    suspend fun clear()
}
