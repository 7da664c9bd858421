/*
 * Defers a callback that carries a holder and an e_2 value. invoke casts the listener to b, and
 * do_ picks one of four a_2 methods to receive all three.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.c.e_2;

/**
 * Listener event that forwards to one of several callbacks, selected by {@code do_}.
 */
public final class o implements com.applovin.exoplayer2.l.p_2.a_2 {
    public final int do_;
    public final b.a_2 final_;
    public final e_2 package__2;

    /**
     * Parameters arrive in the order holder, kind, config, unlike the sibling events that take the
     * kind last, so callers must keep this order.
     */
    public o(b.a_2 holder, int kind, e_2 config) {
        this.do_ = kind;
        this.final_ = holder;
        this.package__2 = config;
    }

    @Override
    public final void invoke(Object obj) {
        int kind = this.do_;
        b.a_2 holder = this.final_;
        e_2 config = this.package__2;
        b listener = (b) obj;
        // Every value other than 0, 1 and 2 reaches a_2.v.
        switch (kind) {
            case 0:
                a_2.private_(holder, config, listener);
                return;
            case 1:
                a_2.e(holder, config, listener);
                return;
            case 2:
                a_2.super_(holder, config, listener);
                return;
            default:
                a_2.v(holder, config, listener);
        }
    }
}
