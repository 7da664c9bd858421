/*
 * Adds a fixed bsp_id session parameter to Adjust, then asks the concierge for the backup
 * persistent id and, on success only, sends it to Adjust and sets it as the AppLovin user
 * identifier.
 */
package com.brivirel.scanner.init

import com.adjust.sdk.Adjust
import com.applovin.sdk.AppLovinSdk
import com.dormevan.concierge.domain.entities.Id
import com.dormevan.concierge.domain.internal.ConciergeImpl
import com.dormevan.core.functional.EitherError
import com.dormevan.core.functional.EitherSuccess

/**
 * Tags Adjust sessions and AppLovin with the backup persistent id.
 */
internal class BspInitializerInit2(private val initializer: BspInitializer) {

    suspend operator fun invoke() {
        // Set before the lookup, so this parameter is added even when the id lookup fails.
        Adjust.addSessionCallbackParameter("bsp_id", "scan_hero_android")
        val internal =
            (initializer.concierge as ConciergeImpl).getInternalId(Id.Predefined.Internal.Type.BACKUP_PERSISTENT_ID)
        // An EitherError is dropped silently, so neither Adjust nor AppLovin receives an id.
        when (internal) {
            is EitherError -> Unit
            is EitherSuccess -> {
                Adjust.addSessionCallbackParameter("device_persistent_backup_id", internal.value.value)
                AppLovinSdk.getInstance(initializer.application).userIdentifier = internal.value.value
            }
        }
    }
}
