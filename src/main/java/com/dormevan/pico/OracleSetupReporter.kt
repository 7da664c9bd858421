package com.dormevan.pico

import com.brivirel.scanner.documents.utils.DocumentUtils
import com.dormevan.core.functional.EitherError
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.core.functional.Result2
import com.dormevan.core.serialization.BooleanProperty
import com.dormevan.core.serialization.SerializableEntry
import com.dormevan.core.serialization.StringEntry
import com.dormevan.networking.NetworkError
import com.dormevan.oracle.OracleListener
import com.dormevan.oracle.impl.OracleResponseStoreImpl
import com.dormevan.pico.domain.entities.PicoEvent
import kotlinx.coroutines.flow.firstOrNull
import org.slf4j.helpers.c_2

/**
 * Reports errors during Oracle initialization into Pico.
 */
internal class OracleSetupReporter(private val oracle: OracleListener, private val handle: Pico) {
    /**
     * Reports an [EitherError] result back to Pico as an `oracle_setup_failed` event.
     */
    suspend fun reportSetupResult(result: Result2<Unit, NetworkError>) {
        // A success produces no event. Only errors are reported.
        when(result) {
            is EitherError<NetworkError> -> {
                // Throws ClassCastException unless the listener is an OracleResponseStoreImpl. The
                // cast of handle to PicoImpl below has the same requirement.
                val oracleResponseStore = oracle as OracleResponseStoreImpl

                (handle as PicoImpl).trackEvent(
                    c_2.O(
                        PicoEvent.Companion,
                        "oracle_setup_failed",
                        c_2.z(
                            arrayOf<SerializableEntry>(
                                BooleanProperty(
                                    "is_first_start",
                                    oracleResponseStore.stateFlow.firstOrNull() == null,
                                ),
                                StringEntry(
                                    "error_type",
                                    DocumentUtils.name(result.error),
                                ),
                                StringEntry(
                                    "error_description",
                                    DocumentUtils.describe(result.error)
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
