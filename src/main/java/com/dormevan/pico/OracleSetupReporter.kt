/*
 * Turns a failed Oracle setup result into an "oracle_setup_failed" event tracked through Pico,
 * while a successful result produces nothing. The error's type name and log message become two
 * string entries of the event. The listener and Pico handle held from the constructor are downcast
 * to OracleResponseStoreImpl and PicoImpl, so reportSetupResult needs those implementations; any
 * other one makes the cast throw ClassCastException.
 */
package com.dormevan.pico

import com.brivirel.scanner.documents.utils.toLogMessage
import com.brivirel.scanner.documents.utils.typeName
import com.dormevan.core.functional.EitherError
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.core.functional.Result
import com.dormevan.core.serialization.BooleanProperty
import com.dormevan.core.serialization.SerializableEntry
import com.dormevan.core.serialization.valueMapOf
import com.dormevan.core.serialization.StringEntry
import com.dormevan.networking.NetworkError
import com.dormevan.oracle.OracleListener
import com.dormevan.oracle.impl.OracleResponseStoreImpl
import com.dormevan.pico.domain.entities.PicoEvent
import kotlinx.coroutines.flow.firstOrNull

/**
 * Reports errors during Oracle initialization into Pico.
 */
internal class OracleSetupReporter(private val oracle: OracleListener, private val handle: Pico) {
    /**
     * Reports an [EitherError] result back to Pico as an `oracle_setup_failed` event.
     */
    suspend fun reportSetupResult(result: Result<NetworkError<*>, *>) {
        when(result) {
            is EitherError -> {
                // is_first_start comes from the store's stateFlow: firstOrNull collects until the
                // first element, so the flag is true when that element is null or the flow ends
                // without emitting, and this call can suspend while waiting.
                val oracleResponseStore = oracle as OracleResponseStoreImpl

                (handle as PicoImpl).trackEvent(
                    PicoEvent.create(
                        "oracle_setup_failed",
                        valueMapOf(
                            *arrayOf<SerializableEntry>(
                                BooleanProperty(
                                    "is_first_start",
                                    oracleResponseStore.stateFlow.firstOrNull() == null,
                                ),
                                StringEntry(
                                    "error_type",
                                    result.error.typeName(),
                                ),
                                StringEntry(
                                    "error_description",
                                    result.error.toLogMessage()
                                )
                            )
                        )
                    )
                )
            }
            is EitherSuccess<*> -> {}
        }
    }
}
