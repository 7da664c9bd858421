/*
 * Holds two ints and a holder object for later delivery. Kind 0 casts the holder and passes both
 * ints to a_2.return_ in stored order. Other kinds only null-check the listener.
 */
package com.applovin.exoplayer2.a;

/**
 * Listener event that forwards to one of several callbacks, selected by {@code do_}.
 */
public final class s implements com.applovin.exoplayer2.l.p_2.a_2, com.google.android.exoplayer2.util.j_2 {
    public final int do_;
    public final Object private_;
    public final int final_;
    public final int package__2;

    /**
     * The kind is the third argument and the holder the last. So s(3, 4, 0, h) stores 3 in final_
     * and 4 in package__2, and return_ receives 3 then 4.
     */
    public s(int first, int second, int kind, Object holder) {
        this.do_ = kind;
        this.private_ = holder;
        this.final_ = first;
        this.package__2 = second;
    }

    @Override
    public final void invoke(Object listener) {
        switch (do_) {
            case 0:
                b.a_2 holder = (b.a_2) this.private_;
                b eventListener = (b) listener;
                a_2.return_(holder, final_, package__2, eventListener);
                break;
            default:
                ((com.google.android.exoplayer2.analytics.c_2) listener).getClass();
                break;
        }
    }
}
