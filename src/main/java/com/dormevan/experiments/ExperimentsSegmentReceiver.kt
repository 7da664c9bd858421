package com.dormevan.experiments

import com.dormevan.core.functional.Either
import com.dormevan.experiments.domain.Experiment
import com.dormevan.oracle.models.OracleError

/**
 * The user's experiments and segments as the backend knows them (developer tools).
 */
public interface ExperimentsSegmentReceiver {
    /** The experiments ([all] of them, or only those the user can be in) with the user's segment of each. */
    suspend fun fetch(all: Boolean): Either<OracleError, List<Experiment>>

    /** Puts the user into the segment index given for each experiment name. */
    suspend fun force(indexes: Map<String, Int>): Either<OracleError, Unit>

    /** Drops every segment forced for the user. */
    suspend fun reset(): Either<OracleError, Unit>
}
