package com.dormevan.spidersense.domain.uploader.internal

import com.dormevan.core.utils.BackoffStrategy

/**
 * Returns [timeoutMillis] and resets the [delegate] on [UploadOutcome.Done] or
 * [UploadOutcome.Failed], and takes the timeout from the [delegate] on
 * [UploadOutcome.Retry].
 */
class ResettableTimer(
    private val timeoutMillis: Long,
    delegate: BackoffStrategy<Any?>
) : BackoffStrategy<Any?> {
    private val delegate: BackoffStrategy<Any?> = delegate

    /**
     * The receiver is cast to UploadOutcome; any other value throws ClassCastException.
     */
    override fun nextDelay(previousStep: Any?): Long =
        when (previousStep as UploadOutcome) {
            // Done and Failed reset the delegate, so a later Retry streak starts it from its
            // initial state.
            UploadOutcome.Done -> {
                delegate.reset()
                this@ResettableTimer.timeoutMillis
            }

            UploadOutcome.Failed -> {
                delegate.reset()
                this@ResettableTimer.timeoutMillis
            }

            UploadOutcome.Retry -> delegate.nextDelay(null)
        }

    override fun reset() {
        delegate.reset()
    }
}
