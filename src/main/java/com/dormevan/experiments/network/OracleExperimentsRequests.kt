package com.dormevan.experiments.network

import com.dormevan.core.functional.Result
import com.dormevan.core.functional.flatMap
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.oracle.OracleService
import com.dormevan.oracle.models.OracleError
import com.dormevan.oracle.models.OracleHttpRequestMethod
import com.dormevan.oracle.models.OracleRequest
import com.dormevan.oracle.models.OracleResponse
import com.dormevan.serialization.json.MoshiFactory
import com.dormevan.serialization.json.MoshiJsonSerializer
import com.squareup.moshi.JsonAdapter

/** The experiments of this app that the user can be segmented into (developer tool). */
internal suspend fun OracleService.getExperiments(): Result<OracleError, List<OracleExperiment>> =
    executeCall(
        OracleRequest("v2/secret/experiments", OracleHttpRequestMethod.GET),
        serializer(GetExperimentsExecuteCall2(MoshiFactory.moshi)),
        serializer(GetExperimentsExecuteCall1(MoshiFactory.moshi)),
        serializer<Any>(GetExperimentsExecuteCall1(MoshiFactory.moshi)),
    )

/** Every experiment of this app, whatever its state (developer tool). */
internal suspend fun OracleService.getAllExperiments(): Result<OracleError, List<OracleExperiment>> =
    executeCall(
        OracleRequest("v2/secret/all-experiments", OracleHttpRequestMethod.GET),
        serializer(GetAllExperimentsExecuteCall2(MoshiFactory.moshi)),
        serializer(GetAllExperimentsExecuteCall1(MoshiFactory.moshi)),
        serializer<Any>(GetAllExperimentsExecuteCall1(MoshiFactory.moshi)),
    )

/** Puts the user into the given segment index of each named experiment; the answer is the user's new setup. */
internal suspend fun OracleService.forceExperiments(indexes: Map<String, Int>): Result<OracleError, Unit> =
    executeCall(
        OracleRequest("v2/secret/experiments", OracleHttpRequestMethod.PUT, body = indexes),
        serializer<OracleResponse>(ForceExperimentsExecuteCall2(MoshiFactory.moshi)),
        serializer<Any>(GetExperimentsExecuteCall1(MoshiFactory.moshi)),
        serializer<Map<String, Int>>(ForceExperimentsExecuteCall1(MoshiFactory.moshi)),
    ).flatMap { EitherSuccess(Unit) }

@Suppress("UNCHECKED_CAST")
private fun <T> serializer(adapter: () -> Any?) = MoshiJsonSerializer(lazy { adapter() as JsonAdapter<T> })

/** Takes the user back into segmentation after an exclusion (developer tool). */
internal suspend fun OracleService.resetExcludeFromSegmentation(): Result<OracleError, Unit> =
    executeCall(
        OracleRequest("v2/secret/exclude-from-segmentation", OracleHttpRequestMethod.DELETE),
        serializer<OracleResponse>(ResetExcludeFromSegmentationExecuteCall2(MoshiFactory.moshi)),
        serializer<Any>(ResetExcludeFromSegmentationExecuteCall1(MoshiFactory.moshi)),
        serializer<Any>(ResetExcludeFromSegmentationExecuteCall1(MoshiFactory.moshi)),
    ).flatMap { EitherSuccess(Unit) }

/** Drops every segment forced for the user (developer tool). */
internal suspend fun OracleService.resetSegments(): Result<OracleError, Unit> =
    executeCall(
        OracleRequest("v2/secret/experiments", OracleHttpRequestMethod.DELETE),
        serializer<OracleResponse>(ForceExperimentsExecuteCall2(MoshiFactory.moshi)),
        serializer<Any>(GetExperimentsExecuteCall1(MoshiFactory.moshi)),
        serializer<Any>(GetExperimentsExecuteCall1(MoshiFactory.moshi)),
    ).flatMap { EitherSuccess(Unit) }
