package com.dormevan.experiments.local.internal

import com.dormevan.experiments.local.LocalExperimentsManager
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Implementation of [LocalExperimentsManager].
 *
 * @property experiments A list of experiments
 *
 * @property segmentsRepository Read/write of segments for saved experiments in this device.
 *  A given experiment (key) is always associated to the same segment.
 *
 * @property segmenter A segment generator. Every device maps to only one segment.
 *
 * @property dispatcher A coroutine dispatcher on which coroutines will be launched.
 */
internal class LocalExperimentsManagerImpl(
    private val experiments: Iterable<String>,
    private val segmentsRepository: SegmentsRepositoryImpl,
    private val segmenter: InternalExperimentsManager,
    dispatcher: CoroutineDispatcher,
) : LocalExperimentsManager {

    /**
     * Completed once with the first computed map; stays incomplete if the coroutine below throws.
     */
    private val segmentsState = CompletableDeferred<Map<String, Int>>()
    /**
     * replay = 1 lets collectors that subscribe after the emit still receive the segments.
     */
    private val segmentsFlow = MutableSharedFlow<Map<String, Int>>(replay = 1)

    init {
        // 1. read the persisted segments
        // 2. ask the segmenter for a segment for each experiment absent from them
        // 3. persist the segments if they changed
        // 4. publish the segments

        CoroutineScope(dispatcher).launch {
            val cachedSegments = getPersistedSegments()
            // Keys come only from experiments, and a persisted segment always wins over a new one.
            // E.g. persisted {a=2}, experiments [a, c] gives {a=2, c=segmenter result}.
            val allSegments = experiments.associateWith { experimentId ->
                cachedSegments[experimentId] ?: segmenter.getSegmentId()
            }
            // Writes only when some experiment needed a new segment; stored keys not in
            // experiments stay on disk until such a write clears them.
            if (allSegments != cachedSegments) {
                segmentsRepository.setSegments(allSegments)
            }
            segmentsFlow.emit(allSegments)
            segmentsState.complete(allSegments)
        }
    }

    override suspend fun getSegments(): Map<String, Int> = segmentsState.await()

    override fun getChanges(): Flow<Map<String, Int>> = segmentsFlow

    /**
     * Persisted map restricted to keys found in experiments; empty when nothing is stored.
     */
    private suspend fun getPersistedSegments(): Map<String, Int> {
        return (segmentsRepository.getSegments() ?: return mapOf())
            .mapNotNull { (key, value) ->
                experiments.firstOrNull { it == key }?.let { it to value }
            }
            .toMap()
    }
}
