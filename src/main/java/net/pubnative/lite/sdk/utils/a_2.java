/*
 * Pairs a URLValidator listener with an index in a Runnable. This lets one class carry any of four
 * static URLValidator callbacks to be run later on that listener.
 */
package net.pubnative.lite.sdk.utils;

public final class a_2 implements Runnable {
    public final int do_;
    public final URLValidator.URLValidatorListener final_;

    public a_2(URLValidator.URLValidatorListener listener, int index) {
        this.do_ = index;
        this.final_ = listener;
    }

    // Dispatches to the URLValidator callback selected by the index given at construction
    @Override
    public final void run() {
        int index = this.do_;
        URLValidator.URLValidatorListener listener = this.final_;
        // Indices 0, 1 and 2 call new_, for_ and try_. Every other value, negative or too large,
        // falls through to if_ instead of being rejected.
        switch (index) {
            case 0:
                URLValidator.new_(listener);
                return;
            case 1:
                URLValidator.for_(listener);
                return;
            case 2:
                URLValidator.try_(listener);
                return;
            default:
                URLValidator.if_(listener);
                return;
        }
    }
}
