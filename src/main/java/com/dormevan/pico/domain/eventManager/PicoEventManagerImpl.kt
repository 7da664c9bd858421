package com.dormevan.pico.domain.eventManager

import com.dormevan.core.functional.EitherError
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.core.functional.Result
import com.dormevan.pico.Pico
import com.dormevan.pico.data.repository.PicoEventStorageManagerImpl
import com.dormevan.pico.domain.entities.PicoError
import com.dormevan.pico.domain.entities.PicoErrorDetails
import com.dormevan.pico.domain.eventManager.internal.repository.EventRepository
import com.dormevan.pico.domain.fetcher.EventFetcher
import com.dormevan.pico.domain.fetcher.internal.PicoEventFetcher
import com.dormevan.pico.domain.internal.PicoInternalEvent

internal class PicoEventManagerImpl(
    private val repository: EventRepository,
    private val fetcher: EventFetcher
) {

    // Pico module starts in INITIAL state.
    private var state = Pico.State.INITIAL

    /**
     *  Changes the internal state of Pico.
     *
     *  @param state: The new Pico state.
     */
    suspend fun setState(state: Pico.State) {
        // Setting the same state again does nothing, so there is no repeated repository update or
        // extra upload trigger.
        if (this.state == state) return
        (repository as PicoEventStorageManagerImpl).setState(state)
        // Entering UPLOAD fires an upload, so events already stored are sent without waiting for a
        // new one.
        if (state == Pico.State.UPLOAD) {
            (fetcher as PicoEventFetcher).uploadTrigger.fire()
        }
        // The field changes only after the repository call, so if that call throws, the old state
        // stays and a retry repeats the switch.
        this.state = state
    }

    /**
     *  Stores the event.
     *
     *  @param event: The event to track.
     *  @return A Result: EitherSuccess if the event is stored, EitherError otherwise.
     */
    suspend fun trackEvent(event: PicoInternalEvent): Result<PicoErrorDetails, Unit> {
        // Starts as the dispose error, so DISPOSE returns it unchanged.
        var res: Result<PicoErrorDetails, Unit> = EitherError(disposeError)
        when (state) {
            Pico.State.STASH -> {
                // In INITIAL, events are stored but no upload is fired.
                res = (repository as PicoEventStorageManagerImpl).storeEvent(event).toPicoError()
            }
            Pico.State.UPLOAD -> {
                res = (repository as PicoEventStorageManagerImpl).storeEvent(event).toPicoError()
                // An upload is fired only when the event was stored.
                if (res is EitherSuccess) {
                    (fetcher as PicoEventFetcher).uploadTrigger.fire()
                }
            }
            // We don't do anything in drop state. An error will be returned anyway so that the API layer can be sure the event has not been saved.
            Pico.State.DROP -> Unit
        }
        return res
    }

    /** A storage failure as a Pico error of the storage. */
    private fun Result<Throwable, Unit>.toPicoError(): Result<PicoErrorDetails, Unit> = when (this) {
        is EitherSuccess -> this
        is EitherError -> EitherError(
            PicoErrorDetails(
                severity = PicoError.Severity.CRITICAL,
                category = PicoError.Category.STORAGE,
                domain = PicoError.Domain.IO_FROM_DISK,
                message = error.message,
                throwable = error
            )
        )
    }

    companion object {
        /**
         * One shared instance, so its throwable and stack trace are the same on every dispose
         * error.
         */
        val disposeError =
            PicoErrorDetails(
                severity = PicoError.Severity.CRITICAL,
                category = PicoError.Category.MANAGER,
                domain = PicoError.Domain.INTERNAL_COMPUTATION,
                message = "Trying to track event while in Dispose state.",
                throwable = IllegalStateException("Trying to track event while in Dispose state.")
            )
    }
}
