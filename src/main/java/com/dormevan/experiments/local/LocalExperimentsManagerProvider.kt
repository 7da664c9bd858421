package com.dormevan.experiments.local

import android.content.Context
import com.dormevan.concierge.Concierge
import com.dormevan.experiments.local.internal.HashSegmenter
import com.dormevan.experiments.local.internal.LocalExperimentsManagerImpl
import com.dormevan.experiments.local.internal.SegmentsRepositoryImpl
import kotlinx.coroutines.Dispatchers

/**
 * Helper class that creates the implementation of [LocalExperimentsManager].
 *
 * @property experiments A list of experiments.
 *
 * @property context The application context.
 *
 * @property concierge The entry point for the SDK.
 */
internal class LocalExperimentsManagerProvider(
    private val experiments: Iterable<String>,
    private val context: Context,
    private val concierge: Concierge,
) : () -> LocalExperimentsManager {
    /**
     * Provides a [LocalExperimentsManager] instance.
     */
    override operator fun invoke(): LocalExperimentsManager {
        // Every call builds fresh instances, so each returned manager rereads the persisted
        // segments and starts its own loading coroutine.
        val segmentsRepository = SegmentsRepositoryImpl(context)
        val segmenter = HashSegmenter(concierge)

        // The manager's DataStore reads and writes run on Dispatchers.IO, off the caller's thread.
        return LocalExperimentsManagerImpl(
            experiments = experiments,
            segmentsRepository = segmentsRepository,
            segmenter = segmenter,
            dispatcher = Dispatchers.IO,
        )
    }
}
