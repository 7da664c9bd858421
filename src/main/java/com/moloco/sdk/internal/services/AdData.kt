package com.moloco.sdk.internal.services

/**
 * AdData represents the advertising data status for the user.
 *
 * This sealed class is used to wrap data related to the fetch of the advertising ID.
 * It provides two possible states:
 * - [Available]: Indicates that the advertising ID is accessible and carries the corresponding ID value.
 * - [Unavailable]: Indicates that the advertising ID is not accessible, which typically occurs when the user has opted for ad tracking limitation.
 *
 * Usage:
 * When checking for the advertising ID, you can determine if it is accessible by examining the sealed states:
 * - [Available] holds the advertising ID as an encapsulated value.
 * - [Unavailable] signifies cases where ad tracking is limited or restricted by the user.
 *
 * Example:
 * ```
 * when (val adData = advertisingData()) {
 *     is AdData.Available -> println("Advertising ID: ${adData.id}")
 *     is AdData.Unavailable -> println("Advertising ID is not accessible due to user's limit or restricted setting.")
 * }
 * ```
 */
internal sealed class AdData {
    /**
     * Indicates that the advertising ID accessed and has the value of its ID.
     */
    data class Available(val id: String) : AdData()

    /**
     * Indicates that the advertising ID is not accessed, typically because the user has chosen to enable the limit of their ad tracking.
     */
    object Unavailable : AdData()
}
