/*
 * Turns experiments fetched through the oracle client into domain Experiment values, attaching the
 * segment index recorded for each one in the oracle store's settings. fetch first waits for the
 * store's state, reads its experiment index map, then calls either the full or the default
 * experiment endpoint. Errors from the client are returned unchanged. force and reset pass
 * straight through to the client and return its result.
 */
package com.dormevan.experiments

import com.dormevan.core.functional.Either
import com.dormevan.core.functional.EitherError
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.experiments.domain.Experiment
import com.dormevan.experiments.domain.Segment
import com.dormevan.experiments.network.OracleExperiment
import com.dormevan.experiments.network.forceExperiments
import com.dormevan.experiments.network.getAllExperiments
import com.dormevan.experiments.network.getExperiments
import com.dormevan.experiments.network.resetSegments
import com.dormevan.oracle.OracleService
import com.dormevan.oracle.impl.OracleResponseStoreImpl
import com.dormevan.oracle.models.OracleError
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

internal class ExperimentsRepositoryImpl(
    private val oracleService: OracleResponseStoreImpl,
    private val oracleClient: OracleService,
) : ExperimentsSegmentReceiver {

    override suspend fun fetch(all: Boolean): Either<OracleError, List<Experiment>> {
        // Suspends until the store emits a non-null state and uses only that first value, so later
        // changes to the index map are not seen during this call.
        val state = oracleService.stateFlow.filterNotNull().first()
        val segmentIndexes = state.settings.experimentIndexes

        val result = if (all) {
            oracleClient.getAllExperiments()
        } else {
            oracleClient.getExperiments()
        }

        return when (result) {
            is EitherError -> result
            is EitherSuccess -> EitherSuccess(
                result.value.map { experiment ->
                    val segmentIndex = segmentIndexes[experiment.name]
                    // The -1 fallback only feeds getOrNull below, which returns null for it; when
                    // no index is recorded the segment is null anyway.
                    val index = segmentIndex ?: -1

                    Experiment(
                        name = experiment.name,
                        segment = segmentIndex?.let {
                            Segment(
                                index = segmentIndex,
                                name = experiment.segments.getOrNull(index)?.name,
                            )
                        },
                        state = when (experiment.state) {
                            OracleExperiment.State.DRAFT -> Experiment.State.DRAFT
                            OracleExperiment.State.RUNNING -> Experiment.State.RUNNING
                            OracleExperiment.State.OBSERVING -> Experiment.State.OBSERVING
                            OracleExperiment.State.COMPLETED -> Experiment.State.COMPLETED
                            null -> null
                        },
                        isCompatible = experiment.isCompatible,
                        segments = experiment.segments.mapIndexed { idx, segment ->
                            Segment(
                                index = idx,
                                name = segment.name,
                            )
                        },
                    )
                },
            )
        }
    }

    override suspend fun force(indexes: Map<String, Int>): Either<OracleError, Unit> {
        return oracleClient.forceExperiments(indexes)
    }

    override suspend fun reset(): Either<OracleError, Unit> {
        return oracleClient.resetSegments()
    }
}
