/*
 * One object serves two roles. As a runtime task, execute asks a scheduler to handle a request
 * with the attempt count raised by one. As a listener event, invoke uses do_ to route to a_2.q, to
 * a pair of position-discontinuity callbacks, or to a bare null check. The w1 constructor fixes
 * kind 2, and the general constructor takes the kind last. execute ignores do_ and always reads
 * package__2 and private_ as the scheduler and the request.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.ab;
import com.google.android.exoplayer2.f0;
import com.google.android.exoplayer2.v1;
import com.google.android.exoplayer2.w1;

/**
 * Listener event or runtime task that forwards to one of several callbacks, selected by {@code do_}.
 */
public final class j_2 implements com.applovin.exoplayer2.l.p_2.a_2,
        com.google.android.datatransport.runtime.synchronization.a_2, com.google.android.exoplayer2.util.j_2 {
    public final int do_;
    public final int final_;
    public final Object package__2;
    public final Object private_;

    /**
     * Builds the discontinuity event. target and source are read back in case 2 as the old and new
     * positions, and value is the int passed to both callbacks.
     */
    public j_2(w1 target, w1 source, int value) {
        do_ = 2;
        this.final_ = value;
        this.package__2 = target;
        this.private_ = source;
    }

    @Override
    public final Object execute() {
        com.google.android.datatransport.runtime.scheduling.jobscheduling.g_2 scheduler = (com.google.android.datatransport.runtime.scheduling.jobscheduling.g_2) this.package__2;
        com.google.android.datatransport.runtime.s request = (com.google.android.datatransport.runtime.s) this.private_;
        // The stored count is advanced by one, so a task built with value 2 passes 3. The false
        // flag is passed through as a constant.
        int nextAttempt = final_ + 1;
        ((com.google.android.datatransport.runtime.scheduling.jobscheduling.c_2) scheduler.new_)
                .do_(request, nextAttempt, false);
        return null;
    }

    @Override
    public final void invoke(Object listener) {
        int kind = this.do_;
        int value = this.final_;
        Object source = this.private_;
        Object target = this.package__2;
        switch (kind) {
            case 0:
                a_2.q((b.a_2) target, (ab) source, value, (b) listener);
                break;
            case 2:
                w1 oldPosition = (w1) target;
                w1 newPosition = (w1) source;
                v1 playerListener = (v1) listener;
                int ignored = f0.z;
                // Both the one-argument and the three-argument callbacks fire, in that order, and
                // each receives the same value.
                playerListener.onPositionDiscontinuity(value);
                playerListener.onPositionDiscontinuity(oldPosition, newPosition, value);
                break;
            default:
                ((com.google.android.exoplayer2.analytics.c_2) listener).getClass();
                break;
        }
    }

    /**
     * This constructor stores the kind as given, so a caller can choose 0 or any other value. The
     * w1 constructor above always gives 2.
     */
    public j_2(Object target, Object source, int value, int kind) {
        this.do_ = kind;
        this.package__2 = target;
        this.private_ = source;
        this.final_ = value;
    }
}
