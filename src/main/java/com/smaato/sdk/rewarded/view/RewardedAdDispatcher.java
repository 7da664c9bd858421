/*
 * Runnable that forwards to one of two static handlers on the delegate class, chosen by the
 * selector fixed at construction.
 */
package com.smaato.sdk.rewarded.view;

public final class RewardedAdDispatcher implements Runnable {
    public final int selector;
    public final RewardedAdDelegate delegate;

    public RewardedAdDispatcher(RewardedAdDelegate rewardedAdDelegate,
                                int n) {
        this.selector = n;
        this.delegate = rewardedAdDelegate;
    }

    @Override
    public final void run() {
        // Selector 0 falls out of the switch to the primary handler; every other value, negative
        // ones included, takes the default branch to the secondary handler.
        switch (this.selector) {
            default: {
                RewardedAdDelegate.handleSecondaryEvent(this.delegate);
                return;
            }
            case 0:
        }
        RewardedAdDelegate.handlePrimaryEvent(this.delegate);
    }
}
