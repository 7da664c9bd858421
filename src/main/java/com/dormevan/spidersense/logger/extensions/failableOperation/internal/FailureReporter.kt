package com.dormevan.spidersense.logger.extensions.failableOperation.internal

/**
 * Told when a failable operation is misused: begun twice, or ended without being begun.
 */
fun interface FailureReporter {
    fun report()

    companion object {
        fun from(report: () -> Unit) = FailureReporter { report() }
    }
}
