/*
 * Delivers a decoder-counters event through the dispatcher. Kind 0 goes through the else_ bridge
 * to the listener's a. Any other kind goes through for_, which calls he() on the counters before
 * the listener's b.
 */
package com.applovin.exoplayer2.m;

import com.applovin.exoplayer2.c.e_2;

public final class r_2 implements Runnable {
    public final int do_;
    public final n_2.a_2 final_;
    public final e_2 package__2;

    public r_2(n_2.a_2 eventDispatcher, e_2 decoderCounters, int kind) {
        this.do_ = kind;
        this.final_ = eventDispatcher;
        this.package__2 = decoderCounters;
    }

    @Override
    public final void run() {
        int kind = this.do_;
        e_2 decoderCounters = this.package__2;
        n_2.a_2 eventDispatcher = this.final_;
        switch (kind) {
            case 0:
                n_2.a_2.else_(eventDispatcher, decoderCounters);
                return;
            default:
                n_2.a_2.for_(eventDispatcher, decoderCounters);
                return;
        }
    }
}
