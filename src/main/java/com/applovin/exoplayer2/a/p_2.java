/*
 * Delivers a float and a target object to a listener. Kind 0 passes both to a_2.synchronized_, and
 * any other kind only checks the listener.
 */
package com.applovin.exoplayer2.a;

/**
 * Listener event that forwards to one of several callbacks, selected by {@code do_}.
 */
public final class p_2 implements com.applovin.exoplayer2.l.p_2.a_2, com.google.android.exoplayer2.util.j_2 {
    public final int do_;
    public final Object package__2;
    public final float final_;

    /**
     * The target stays an Object here and is cast to b.a_2 only on the kind 0 path.
     */
    public p_2(Object target, float ratio, int kind) {
        this.do_ = kind;
        this.package__2 = target;
        this.final_ = ratio;
    }

    @Override
    public final void invoke(Object listener) {
        switch (do_) {
            case 0:
                a_2.synchronized_((b.a_2) package__2, final_, (b) listener);
                break;
            default:
                com.google.android.exoplayer2.analytics.c_2 analyticsListener = (com.google.android.exoplayer2.analytics.c_2) listener;
                // Only the listener is touched on this path, and getClass() throws
                // NullPointerException if it is null.
                analyticsListener.getClass();
                break;
        }
    }
}
