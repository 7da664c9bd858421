package com.dormevan.spidersense.domain.uploader.internal

import com.brivirel.scanner.documents.utils.a_2
import com.dormevan.core.utils.BackoffStrategy

/**
 * A [BackoffStrategy] that resets the delegate backoff strategy and uses a fixed delay in every case, except
 * after a failed network upload, where the delay is taken from the delegate backoff strategy.
 */
internal class BackoffDelayProvider(
  private val baseDelay: Long,
  private val delegate: BackoffStrategy<*>,
) :
  BackoffStrategy<PreferenceCenterFragment> {
    /**
     * Only a failed upload takes its delay from the delegate. Every other outcome resets the
     * delegate, so the next failure starts its backoff from the beginning.
     */
    override fun nextDelay(previousStep: PreferenceCenterFragment): Long {
        return when (previousStep) {
            VendorItemHolder -> {
                a_2.return_(delegate)
            }

            MraidListenerAdapter -> {
                delegate.reset()
                baseDelay
            }

            // A storage read or removal failure keeps the fixed base delay and does not back off.
            UploaderRepositoryObject -> {
                delegate.reset()
                baseDelay
            }
        }
    }

    override fun reset() {
        delegate.reset()
    }
}
