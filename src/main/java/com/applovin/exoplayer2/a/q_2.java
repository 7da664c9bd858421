/*
 * Defers a callback that takes a holder and one int. When invoke receives the listener, do_
 * selects one of five a_2 methods, and each gets the same holder and int.
 */
package com.applovin.exoplayer2.a;

/**
 * Listener event that forwards to one of several callbacks, selected by {@code do_}.
 */
public final class q_2 implements com.applovin.exoplayer2.l.p_2.a_2 {
    public final int do_;
    public final b.a_2 final_;
    public final int package__2;

    /**
     * The int is stored unchanged, and no range check is made here.
     */
    public q_2(b.a_2 holder, int index, int kind) {
        this.do_ = kind;
        this.final_ = holder;
        this.package__2 = index;
    }

    @Override
    public final void invoke(Object listener) {
        int kind = this.do_;
        b.a_2 holder = this.final_;
        int index = this.package__2;
        b eventListener = (b) listener;
        switch (kind) {
            case 0:
                a_2.this_(holder, index, eventListener);
                break;
            case 1:
                a_2.f(holder, index, eventListener);
                break;
            case 2:
                a_2.native__2(holder, index, eventListener);
                break;
            case 3:
                a_2.m(holder, index, eventListener);
                break;
            // Kind 4 and every value outside 0 to 3 land here, which makes a_2.k the catch-all.
            default:
                a_2.k(holder, index, eventListener);
                break;
        }
    }
}
