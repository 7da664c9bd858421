package com.dormevan.experiments.local.internal

/**
 * Gives this device's segment; every device maps to one segment.
 */
internal interface InternalExperimentsManager {
    suspend fun getSegmentId(): Int
}
