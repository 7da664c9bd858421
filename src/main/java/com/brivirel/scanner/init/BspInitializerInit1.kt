/*
 * Looks up the backup persistent internal id through the concierge and, when it is found, sets it
 * as the AppLovin user identifier. A failed lookup is ignored.
 */
package com.brivirel.scanner.init

import com.applovin.sdk.AppLovinSdk
import com.dormevan.concierge.domain.entities.Id
import com.dormevan.concierge.domain.internal.ConciergeImpl
import com.dormevan.core.functional.Failure
import com.dormevan.core.functional.Success

internal suspend fun BspInitializer.setAppLovinUserId() {
    when (val result = (concierge as ConciergeImpl).getInternalId(Id.Predefined.Internal.Type.BACKUP_PERSISTENT_ID)) {
        is Failure -> {}
        is Success -> {
            AppLovinSdk.getInstance(application).setUserIdentifier(result.value.value)
        }
    }
}
