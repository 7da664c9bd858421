package com.dormevan.spidersense.domain.uploader

import com.dormevan.core.logging.Logger
import com.dormevan.spidersense.domain.network.NetworkClient
import com.dormevan.spidersense.logger.extensions.failableOperation.TimestampProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * How SpiderSense uploads: the batch size, the backoff after a failed batch (2 s doubling up to
 * 2 h), the clock that stamps each packet, the backend and the dispatcher the uploads run on.
 */
internal class UploaderConfig(
    val networkClient: NetworkClient,
    val logger: Logger,
    val configurationProvider: () -> Number = TimestampProvider,
    val batchSize: Int = 100,
    val initialBackoffMillis: Long = 2000L,
    val maxBackoffMillis: Long = 7200000L,
    val backoffMultiplier: Double = 2.0,
    val dispatcherProvider: CoroutineDispatcher = Dispatchers.IO,
)
