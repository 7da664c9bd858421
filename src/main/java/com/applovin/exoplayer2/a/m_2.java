/*
 * Defers a callback that takes only a holder. The holder is captured at construction, and when
 * invoke receives a listener, do_ selects which of seven a_2 methods gets the holder and that
 * listener.
 */
package com.applovin.exoplayer2.a;

/**
 * Listener event that forwards to one of several callbacks, selected by {@code do_}.
 */
public final class m_2 implements com.applovin.exoplayer2.l.p_2.a_2 {

    public final int do_;
    public final b.a_2 final_;

    public m_2(b.a_2 holder, int kind) {
        this.do_ = kind;
        this.final_ = holder;
    }

    @Override
    public final void invoke(Object obj) {
        int kind = this.do_;
        b.a_2 holder = this.final_;
        b listener = (b) obj;
        // Kinds 0 to 5 each map to one method. Every other value, negatives included, falls
        // through to a_2.continue_, so a new kind needs its own case before default.
        switch (kind) {
            case 0:
                a_2.o(holder, listener);
                return;
            case 1:
                a_2.for_(holder, listener);
                return;
            case 2:
                a_2.const_(holder, listener);
                return;
            case 3:
                a_2.class_(holder, listener);
                return;
            case 4:
                a_2.instanceof_(holder, listener);
                return;
            case 5:
                a_2.goto_(holder, listener);
                return;
            default:
                a_2.continue_(holder, listener);
        }
    }
}
