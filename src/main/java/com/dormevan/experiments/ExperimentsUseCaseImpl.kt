/*
 * Loads experiments from the oracle service and turns each one into a domain Experiment. It
 * attaches the user's stored segment by looking up the experiment name in the saved experiment
 * indices. fetch reads a snapshot of the stored settings first, then calls one of two GET paths
 * chosen by forceRefresh. forceExperiments sends a PUT to the same path as the non-forced fetch.
 * Every request passes a success, a client failure and a server failure parser, and a Failure is
 * returned as is.
 */
package com.dormevan.experiments

import com.dormevan.core.functional.Failure
import com.dormevan.core.functional.Result2
import com.dormevan.core.functional.Success
import com.dormevan.experiments.domain.Segment
import com.dormevan.experiments.network.OracleExperiment
import com.dormevan.experiments.network.forceExperimentsSerializer1
import com.dormevan.experiments.network.forceExperimentsSerializer2
import com.dormevan.experiments.network.getAllExperimentsSerializer1
import com.dormevan.experiments.network.getAllExperimentsSerializer2
import com.dormevan.experiments.network.getExperimentsSerializer1
import com.dormevan.experiments.network.getExperimentsSerializer2
import com.dormevan.oracle.OracleResponseStore
import com.dormevan.oracle.OracleService
import com.dormevan.oracle.createJsonSerializer3
import com.dormevan.oracle.models.OracleHttpRequestMethod
import com.dormevan.oracle.models.OracleRequest
import com.dormevan.serialization.json.JsonDefaults
import com.dormevan.serialization.json.ReflectiveJsonSerializer
import com.google.crypto.tink.internal.return_
import com.google.crypto.tink.mac.this_
import kotlinx.coroutines.flow.first

internal class ExperimentsUseCaseImpl(
    private val settingsProvider: OracleResponseStore,
    private val oracleClient: OracleService
) : ExperimentsUseCase {

    override suspend fun fetch(forceRefresh: Boolean): Result2<List<com.dormevan.experiments.domain.Experiment>> {
        // Only the first emitted value is taken, so the indices are a snapshot read before the
        // request and later updates do not affect this call.
        val coreSettings = settingsProvider.return_().first()
        val experimentIndices = coreSettings.settings.experimentIndices
        // False requests v2/secret/experiments and true requests v2/secret/all-experiments, each
        // with its own success and client failure parsers.
        val response = if (forceRefresh == false) {
            // The parsers are positional: success, then client failure, then server failure,
            // matching the named arguments in forceExperiments; the server failure parser is the
            // same for every request.
            oracleClient.this_(
                OracleRequest(
                    path = "v2/secret/experiments",
                    method = OracleHttpRequestMethod.GET
                ),
                ReflectiveJsonSerializer(lazy { getExperimentsSerializer1(JsonDefaults.moshi) }),
                ReflectiveJsonSerializer(lazy { getExperimentsSerializer2(JsonDefaults.moshi) }),
                ReflectiveJsonSerializer(lazy { createJsonSerializer3(JsonDefaults.moshi) })
            )
        } else {
            oracleClient.this_(
                OracleRequest(
                    path = "v2/secret/all-experiments",
                    method = OracleHttpRequestMethod.GET
                ),
                ReflectiveJsonSerializer(lazy { getAllExperimentsSerializer1(JsonDefaults.moshi) }),
                ReflectiveJsonSerializer(lazy { getAllExperimentsSerializer2(JsonDefaults.moshi) }),
                ReflectiveJsonSerializer(lazy { createJsonSerializer3(JsonDefaults.moshi) })
            )
        }
        return when (response) {
            is Failure -> response
            is Success -> Success(
                response.value.map { experiment ->
                    val currentUserSegmentIndex = experimentIndices[experiment.experimentName]
                    // A missing index becomes -1, and getOrNull yields null for it and for any
                    // index past the end; for example, stored index 3 with two segments gives null
                    // here.
                    val currentSegment = experiment.segments.getOrNull(
                        index = currentUserSegmentIndex ?: -1
                    )
                    // The segments list uses each segment's position as its index, the same
                    // numbering the stored index is read against.
                    com.dormevan.experiments.domain.Experiment(
                        name = experiment.experimentName,
                        state = when (experiment.state) {
                            // States map one to one, and a null state stays null.
                            OracleExperiment.State.DRAFT -> com.dormevan.experiments.domain.Experiment.State.DRAFT
                            OracleExperiment.State.RUNNING -> com.dormevan.experiments.domain.Experiment.State.RUNNING
                            OracleExperiment.State.OBSERVING -> com.dormevan.experiments.domain.Experiment.State.OBSERVING
                            OracleExperiment.State.COMPLETED -> com.dormevan.experiments.domain.Experiment.State.COMPLETED
                            null -> null
                        },
                        isCompatible = experiment.isCompatible,
                        currentSegment = currentUserSegmentIndex?.let {
                            // Built whenever an index is stored, even out of range: index 3 with
                            // two segments yields Segment(3, null).
                            Segment(
                                index = currentUserSegmentIndex,
                                name = currentSegment?.segmentName
                            )
                        },
                        segments = experiment.segments.mapIndexed { id, segment ->
                            Segment(
                                index = id,
                                name = segment.segmentName
                            )
                        }
                    )
                }
            )
        }
    }

    /**
     * Sends the given map as the PUT body and returns the service result unchanged, with no
     * mapping into domain types.
     */
    override suspend fun forceExperiments(experiments: Map<String, Int>) =
        oracleClient.this_(
            request = OracleRequest(
                path = "v2/secret/experiments",
                method = OracleHttpRequestMethod.PUT,
                body = experiments
            ),
            succeedParser = ReflectiveJsonSerializer(lazy { forceExperimentsSerializer1(JsonDefaults.moshi) }),
            clientFailParser = ReflectiveJsonSerializer(lazy { forceExperimentsSerializer2(JsonDefaults.moshi) }),
            serverFailParser = ReflectiveJsonSerializer(lazy { createJsonSerializer3(JsonDefaults.moshi) })
        )
}
