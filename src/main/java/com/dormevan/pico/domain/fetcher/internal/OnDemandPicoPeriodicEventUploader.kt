package com.dormevan.pico.domain.fetcher.internal

import com.dormevan.core.coroutines.ImmediateCoroutineContext
import com.dormevan.core.coroutines.CoroutineContextBase
import com.dormevan.core.coroutines.Repeat
import com.dormevan.core.coroutines.SuspendableAction
import com.dormevan.core.functional.EitherError
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.pico.data.repository.PicoEventStorageManagerImpl
import com.dormevan.pico.domain.eventManager.internal.repository.EventStorage
import com.dormevan.pico.domain.fetcher.PicoUploadDelayProvider.Outcome
import com.dormevan.pico.domain.uploader.PicoUploader
import com.dormevan.pico.domain.uploader.UnknownUploadOutcome
import com.dormevan.pico.domain.uploader.internal.EventUploader
import com.dormevan.pico.domain.uploader.internal.adapter.EventUploadAdapter
import com.dormevan.pico.domain.uploader.internal.adapter.EventUploadAdapterImpl

/**
 * Reads a batch of stored Pico events, uploads them and deletes them from the repository.
 */
internal class OnDemandPicoPeriodicEventUploader(
    repository: PicoEventStorageManagerImpl,
    private val clock: () -> Double,
    uploader: EventUploader,
    adapter: EventUploadAdapterImpl
) : SuspendableAction {

    /**
     * Constructor arguments are narrowed to their interface types, so only interface members are
     * used here.
     */
    private val repository: EventStorage = repository
    private val uploader: PicoUploader = uploader
    private val adapter: EventUploadAdapter = adapter

    override suspend fun execute(): CoroutineContextBase {
        // read events
        val events = when (val eitherEvents = repository.readEventBatch()) {
            is EitherError -> return Repeat(Outcome.REPOSITORY_ERROR)
            is EitherSuccess -> eitherEvents.value
        }

        // done if empty
        if (events.isEmpty()) {
            // An empty batch returns before the clock, adapter or uploader is called.
            return ImmediateCoroutineContext.INSTANCE
        }

        // adapt and upload
        val timestamp = clock()
        // One clock reading is shared by every event in the batch.
        val picoEventUploads = events.map { adapter.adapt(it, timestamp) }
        // The whole batch goes out in a single upload call.
        val upload = uploader.upload(picoEventUploads)

        // decide next based on upload outcome
        return when {
            // CASE 1: upload outcome is unknown failure (e.g. no network connection)
            upload is EitherError && upload.error is UnknownUploadOutcome -> {
                // the events are kept so that they can be uploaded again
                Repeat(Outcome.NETWORK_ERROR)
            }
            // CASE 2: upload succeeded or failed with a known error
            else -> {
                // now we can delete the attempted events
                repository.deleteEvents(events)
                // Known failures also reach this branch, so those events are deleted too and never
                // retried.
                Repeat(Outcome.SUCCESS)
            }
        }
    }
}
