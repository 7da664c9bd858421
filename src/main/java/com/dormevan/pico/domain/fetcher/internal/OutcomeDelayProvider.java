package com.dormevan.pico.domain.fetcher.internal;

import com.dormevan.core.utils.BackoffStrategy;
import com.dormevan.pico.domain.fetcher.PicoUploadDelayProvider;

import kotlin.NoWhenBranchMatchedException;

/**
 * Pico's internal delay policy for event uploads.
 *
 * This implementation resets the backoff and returns a default delay value whenever the outcome
 * of the upload is either SUCCESS or REPOSITORY_ERROR. If the outcome is NETWORK_ERROR, it returns
 * the value returned by the backoff policy that is injected through the constructor.
 */
public final class OutcomeDelayProvider implements  BackoffStrategy{

    public final long defaultDelay;
    public final BackoffStrategy backoff;

    public OutcomeDelayProvider(long defaultDelay, BackoffStrategy backoff) {
        super();
        this.defaultDelay = defaultDelay;
        this.backoff = backoff;
    }

    /**
     * Reset the backoff state.
     */
    @Override
    public void reset() {
        // The backoff object is shared with its creator, so this also resets the state seen by any
        // other holder.
        this.backoff.reset();
    }

    /**
     * This function returns the delay to wait until the next upload attempt.
     *
     * @param previousStep The PicoUploadDelayProvider$Outcome of the emitted event batch upload.
     *
     * @return The delay in millisecond to wait until the next upload.
     */
    @Override
    public long nextDelay(Object previousStep) {
        PicoUploadDelayProvider.Outcome outcome = (PicoUploadDelayProvider.Outcome) previousStep;
        long delay = defaultDelay;

        // Switches on the raw ordinal, so reordering the enum constants changes which outcome
        // resets the backoff and which one backs off.
        switch (outcome.ordinal()) {
            case 0:
                // Resetting means the next network error starts again from the smallest backoff
                // delay.
                backoff.reset();
                break;
            case 1:
                backoff.reset();
                break;
            case 2:
                delay = backoff.nextDelay(kotlin.Unit.INSTANCE);
                break;
            // Any added outcome constant would throw here until it gets its own case.
            default:
                throw new NoWhenBranchMatchedException();
        }

        return delay;
    }
}
