/*
 * Carries a target, an argument and a timestamp to a later run() and chooses the action by kind.
 * Kind 0 delivers an output event through the dispatcher's goto_ bridge. Kind 1 passes a Context
 * and the timestamp to the target's for_. Any other kind reports the argument to the player's
 * analytics collector.
 */
package com.applovin.exoplayer2.m;

import android.content.Context;

import com.applovin.exoplayer2.dispatch.u;
import com.google.android.exoplayer2.c0;
import com.google.android.exoplayer2.f0;
import com.google.android.exoplayer2.util.d0;
import com.google.android.exoplayer2.video.s;

public final class q_2 implements Runnable {
    public final int do_;
    public final Object package__2;
    public final Object private_;
    /**
     * Fixed at construction, so run() uses the value it was given instead of reading the clock.
     */
    public final long final_;

    public q_2(Object target, Object argument, long timestamp, int kind) {
        this.do_ = kind;
        this.package__2 = target;
        this.private_ = argument;
        this.final_ = timestamp;
    }

    @Override
    public final void run() {
        long timestamp = this.final_;
        Object argument = this.private_;
        int kind = this.do_;
        Object target = this.package__2;
        switch (kind) {
            case 0:
                n_2.a_2.goto_((n_2.a_2) target, argument, timestamp);
                return;
            case 1:
                com.applovin.impl.adview.q_2.for_((com.applovin.impl.adview.q_2) target, (Context) argument, timestamp);
                return;
            default:
                s videoListener = (s) target;
                int unusedValue = d0.do_;
                c0 playerHolder = (c0) videoListener.if_;
                f0 player = playerHolder.do_;
                com.google.android.exoplayer2.analytics.p_2 analytics = (com.google.android.exoplayer2.analytics.p_2) player.import_;
                com.google.android.exoplayer2.analytics.b analyticsEvent = analytics.throw_();
                // The event is always reported under code 26 first. A further code-26 notification
                // is sent through class_ only when the player's e is the very object passed as the
                // argument.
                analytics.while_(analyticsEvent, 26, new u(analyticsEvent, argument, timestamp, 3));
                if (player.e == argument) {
                    player.class_.class_(26, new com.applovin.exoplayer2.j.l_2(19));
                    return;
                }
                return;
        }
    }
}
