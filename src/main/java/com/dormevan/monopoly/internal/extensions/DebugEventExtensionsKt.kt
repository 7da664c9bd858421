/*
 * Runs a suspending operation inside a tracked debug event and records its outcome as a success or
 * a failure.
 */
package com.dormevan.monopoly.internal.extensions

import com.dormevan.core.functional.Failure
import com.dormevan.core.functional.Result2
import com.dormevan.core.functional.Success
import com.dormevan.core.serialization.JsonObjectBuilder
import com.dormevan.monopoly.internal.BillingError
import com.dormevan.spidersense.Logger2
import com.dormevan.spidersense.logger.DebugEvent
import java.util.UUID

internal suspend inline fun Logger2.trackFailableEither(
    event: DebugEvent,
    crossinline operation: suspend () -> Result2,
): Result2 {
    // Each call starts tracking under a fresh random UUID before the operation runs.
    return this.trackFailableOperation().start(event, UUID.randomUUID().toString()).let {
        val result = operation()
        // On Failure, the BillingError code's name becomes the message, and its message goes into
        // the failure data.
        when (result) {
            is Failure -> it.fail(
                message = (result.value as BillingError).code.name,
                failureData = JsonObjectBuilder {
                    "error_message" addIfAllowed (result.value as BillingError).message
                },
            )
            is Success -> it.succeed(
                successData = JsonObjectBuilder { },
            )
        }
        // The operation's result is returned unchanged, whatever was tracked.
        result
    }
}
