/*
 * Defers a callback that takes a holder and one boolean. When invoke is given the listener, do_
 * chooses one of four a_2 methods.
 */
package com.applovin.exoplayer2.a;

/**
 * Listener event that forwards to one of several callbacks, selected by {@code do_}.
 */
public final class n_2 implements com.applovin.exoplayer2.l.p_2.a_2 {
    public final int do_;
    public final b.a_2 final_;
    public final boolean package__2;

    public n_2(b.a_2 holder, boolean flag, int kind) {
        this.do_ = kind;
        this.final_ = holder;
        this.package__2 = flag;
    }

    @Override
    public final void invoke(Object obj) {
        int kind = this.do_;
        b.a_2 holder = this.final_;
        boolean flag = this.package__2;
        b listener = (b) obj;
        // Kinds 0, 1 and 2 are explicit. Any other value, such as 3 or -1, goes to a_2.l with the
        // same holder and flag.
        switch (kind) {
            case 0:
                a_2.new_(holder, flag, listener);
                return;
            case 1:
                a_2.implements_(holder, flag, listener);
                return;
            case 2:
                a_2.switch_(holder, flag, listener);
                return;
            default:
                a_2.l(holder, flag, listener);
        }
    }
}
