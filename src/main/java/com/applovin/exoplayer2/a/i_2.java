/*
 * Bundles a target, an int and two more objects so that one event can be delivered to a listener
 * later, with do_ picking the route. Kind 0 hands all of them to a_2.r and casts the listener to
 * b. Any other kind treats the listener as a v and records the int on it.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.an;
import com.google.android.exoplayer2.analytics.v;

/**
 * Listener event that forwards to one of several callbacks, selected by {@code do_}.
 */
public final class i_2 implements com.applovin.exoplayer2.l.p_2.a_2, com.google.android.exoplayer2.util.j_2 {
    public final int do_;
    public final Object package__2;
    public final int final_;
    public final Object private_;
    public final Object abstract_;

    /**
     * The kind comes last in the argument list but is stored in do_. The target, first and second
     * objects are kept without checks until invoke casts them.
     */
    public i_2(Object target, int value, Object first, Object second, int kind) {
        this.do_ = kind;
        this.package__2 = target;
        this.final_ = value;
        this.private_ = first;
        this.abstract_ = second;
    }

    @Override
    public final void invoke(Object listener) {
        int kind = this.do_;
        int value = this.final_;
        switch (kind) {
            case 0:
                a_2.r((b.a_2) package__2, value, (an.e_2) private_, (an.e_2) abstract_, (b) listener);
                break;
            default:
                com.google.android.exoplayer2.analytics.c_2 analyticsListener = (com.google.android.exoplayer2.analytics.c_2) listener;
                // getClass() throws NullPointerException for a null listener, before any field is
                // written.
                analyticsListener.getClass();
                v analytics = (v) analyticsListener;
                // Only a value of exactly 1 sets return_ to true, and this method never clears it.
                // catch_ takes every value, so for a value of 3 catch_ becomes 3 and return_ is
                // left alone.
                if (value == 1) {
                    analytics.return_ = true;
                }
                analytics.catch_ = value;
                break;
        }
    }
}
