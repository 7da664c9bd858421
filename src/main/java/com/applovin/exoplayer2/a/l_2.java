/*
 * Carries three objects, an IOException and a flag so that an event can be delivered to a listener
 * later, with do_ choosing the route. Kind 0 forwards all five values and the listener to
 * a_2.throws_. Any other kind reads do_ from the third object and stores it in static_ on the
 * listener, viewed as v.
 */
package com.applovin.exoplayer2.a;

import com.google.android.exoplayer2.analytics.v;

import java.io.IOException;

/**
 * Listener event that forwards to one of several callbacks, selected by {@code do_}.
 */
public final class l_2 implements com.applovin.exoplayer2.l.p_2.a_2, com.google.android.exoplayer2.util.j_2 {

    public final int do_;
    public final Object private_;
    public final Object abstract_;
    public final Object continue_;
    public final IOException final_;
    public final boolean package__2;

    public l_2(Object first, Object second, Object third, IOException error, boolean flag, int kind) {
        this.do_ = kind;
        this.private_ = first;
        this.abstract_ = second;
        this.continue_ = third;
        this.final_ = error;
        this.package__2 = flag;
    }

    @Override
    public final void invoke(Object listener) {
        int kind = this.do_;
        Object third = this.continue_;
        switch (kind) {
            case 0:
                a_2.throws_((b.a_2) private_, (com.applovin.exoplayer2.h.j_2) abstract_,
                        (com.applovin.exoplayer2.h.m_2) third, final_, package__2, (b) listener);
                break;
            default:
                // This branch reads only the third object and ignores the first two, the exception
                // and the flag. Either cast throws ClassCastException if an object of the wrong
                // type arrives.
                com.google.android.exoplayer2.source.r_2 sourceInfo = (com.google.android.exoplayer2.source.r_2) third;
                v analytics = (v) (com.google.android.exoplayer2.analytics.c_2) listener;
                analytics.getClass();
                analytics.static_ = sourceInfo.do_;
                break;
        }
    }
}
