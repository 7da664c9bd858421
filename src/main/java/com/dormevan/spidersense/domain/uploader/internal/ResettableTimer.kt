package com.dormevan.spidersense.domain.uploader.internal

import com.dormevan.core.utils.BackoffPolicy
import com.dormevan.core.utils.Timer

/**
 * Returns [timeoutMillis] and resets the [delegate] on [UploadOutcome.Done] or
 * [UploadOutcome.Failed], and takes the timeout from the [delegate] on
 * [UploadOutcome.Retry].
 */
class ResettableTimer(
    private val timeoutMillis: Long,
    delegate: BackoffPolicy
) : Timer {
    private val delegate: Timer = delegate

    /**
     * The receiver is cast to UploadOutcome; any other value throws ClassCastException.
     */
    override val Any.timeoutMillis: Long
        get() = when (this as UploadOutcome) {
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

            UploadOutcome.Retry -> kotlin.jvm.internal.i_2.static_(delegate)
        }

    override fun reset() {
        delegate.reset()
    }
}
