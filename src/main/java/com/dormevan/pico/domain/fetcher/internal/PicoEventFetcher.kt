package com.dormevan.pico.domain.fetcher.internal

import com.dormevan.core.coroutines.impl.PeriodicDaemonImpl
import com.dormevan.pico.data.repository.PicoEventStorageManagerImpl
import com.dormevan.pico.domain.fetcher.EventFetcher
import com.dormevan.pico.domain.uploader.internal.EventUploader
import com.dormevan.pico.domain.uploader.internal.adapter.EventUploadAdapterImpl

/**
 * Uploads the stored events on demand: each [uploadTrigger] fire wakes the upload daemon, which
 * uploads batches until the queue is empty and waits after failures as [delayProvider] says.
 */
internal class PicoEventFetcher(
    storage: PicoEventStorageManagerImpl,
    adapter: EventUploadAdapterImpl,
    uploader: EventUploader,
    delayProvider: OutcomeDelayProvider,
    clock: () -> Double,
) : EventFetcher {
    private val daemon = PeriodicDaemonImpl(
        delayProvider,
        OnDemandPicoPeriodicEventUploader(storage, clock, uploader, adapter)
    )

    val uploadTrigger = UploadTrigger(daemon)

    class UploadTrigger internal constructor(private val daemon: PeriodicDaemonImpl) {
        fun fire() = daemon.start()
    }
}
