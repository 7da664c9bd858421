/*
 * Declares a listener for decoder, frame and output events whose methods all default to doing
 * nothing, plus a dispatcher that delivers those events through an optional Handler. Each public
 * dispatcher method posts a small Runnable to the handler. The Runnables in this package (p_2,
 * q_2, r_2) then call a static bridge method, which forwards to a private method. That private
 * method calls the matching listener method on the value ai.R returns for the stored listener.
 * Without a listener the dispatcher keeps no handler, so every posting method does nothing.
 */
package com.applovin.exoplayer2.m;

import android.os.Handler;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import app.dispatch.DispatchingRunnable;
import app.callbacks.DispatchTask;
import com.applovin.exoplayer2.b.b0;
import com.applovin.exoplayer2.c.e_2;
import com.applovin.exoplayer2.c.h_2;
import com.applovin.exoplayer2.l.ai;
import com.applovin.exoplayer2.v;

public interface n_2 {
    default void b(e_2 decoderCounters) {
    }

    default void a(e_2 decoderCounters) {
    }

    default void a(String decoderName, long startTime, long duration) {
    }

    default void r(String decoderName) {
    }

    default void a(long count, int dropped) {
    }

    default void b(int count, long offset) {
    }

    default void a(Object output, long renderTime) {
    }

    default void a(Exception exception) {
    }

    default void a(v format, @Nullable h_2 decoderReuseEvaluation) {
    }

    default void a(o placementState) {
    }

    /**
     * Older single-format form. The dispatcher calls it just before the two-argument form for the
     * same format change.
     */
    @Deprecated
    default void y(v format) {
    }

    /**
     * Pairs an optional Handler with an optional listener. Both are fixed at construction.
     */
    final class a_2 {
        @Nullable
        private final Handler jS;
        @Nullable
        private final n_2 afj;

        public a_2(@Nullable Handler handler, @Nullable n_2 listener) {
            // A handler is kept only when a listener is given, so a null listener turns every
            // posting method into a no-op.
            this.jS = listener != null ? com.applovin.exoplayer2.l.a_2.checkNotNull(handler) : null;
            this.afj = listener;
        }

        private void bp(final String decoderName) {
            ai.R(this.afj).r(decoderName);
        }

        /**
         * Static bridges like this one let the Runnable classes in this package reach the private
         * delivery methods.
         */
        public static void break_(a_2 eventDispatcher, o placementState) {
            eventDispatcher.c(placementState);
        }

        public static void case_(a_2 eventDispatcher, int dropped, long count) {
            eventDispatcher.g(count, dropped);
        }

        private void d(String decoderName, long startTime, long duration) {
            ai.R(this.afj).a(decoderName, startTime, duration);
        }

        public static void do_(a_2 eventDispatcher, int count, long offset) {
            eventDispatcher.m(count, offset);
        }

        public static void else_(a_2 eventDispatcher, e_2 decoderCounters) {
            eventDispatcher.h(decoderCounters);
        }

        public static void for_(a_2 eventDispatcher, e_2 decoderCounters) {
            eventDispatcher.i(decoderCounters);
        }

        private void g(final long count, final int dropped) {
            ai.R(this.afj).a(count, dropped);
        }

        public static void goto_(a_2 eventDispatcher, Object output, long renderTime) {
            eventDispatcher.c(output, renderTime);
        }

        private void h(e_2 decoderCounters) {
            ai.R(this.afj).a(decoderCounters);
        }

        private void i(final e_2 decoderCounters) {
            // he() is called on the counters before they reach the listener's b.
            decoderCounters.he();
            ai.R(this.afj).b(decoderCounters);
        }

        public static void if_(a_2 eventDispatcher, String decoderName) {
            eventDispatcher.bp(decoderName);
        }

        private void m(int count, long offset) {
            ai.R(this.afj).b(count, offset);
        }

        public static void new_(a_2 eventDispatcher, Exception exception) {
            eventDispatcher.l(exception);
        }

        public static void this_(a_2 eventDispatcher, v format, h_2 decoderReuseEvaluation) {
            eventDispatcher.d(format, decoderReuseEvaluation);
        }

        public static void try_(a_2 eventDispatcher, String decoderName, long startTime, long duration) {
            eventDispatcher.d(decoderName, startTime, duration);
        }

        public void T(Object output) {
            if (this.jS != null) {
                // The timestamp is read when the event is posted, not when the listener runs, so
                // handler delay does not change it.
                final long elapsedRealtime = SystemClock.elapsedRealtime();
                this.jS.post(new q_2(this, output, elapsedRealtime, 0));
            }
        }

        public void b(final o placementState) {
            Handler handler = this.jS;
            if (handler != null) {
                handler.post(new DispatchingRunnable(this, placementState, 25));
            }
        }

        public void c(final String decoderName, final long startTime, final long duration) {
            Handler handler = this.jS;
            if (handler != null) {
                handler.post(new b0(this, decoderName, startTime, duration, 1));
            }
        }

        public void e(final e_2 decoderCounters) {
            Handler handler = this.jS;
            if (handler != null) {
                handler.post(new r_2(this, decoderCounters, 0));
            }
        }

        public void f(final long count, final int dropped) {
            Handler handler = this.jS;
            if (handler != null) {
                // The (long, int) argument order selects p_2's kind 1 constructor, which ends in
                // the listener's a(long, int).
                handler.post(new p_2(this, count, dropped));
            }
        }

        public void k(final Exception exception) {
            Handler handler = this.jS;
            if (handler != null) {
                handler.post(new DispatchingRunnable(this, exception, 26));
            }
        }

        public void l(final int count, final long offset) {
            Handler handler = this.jS;
            if (handler != null) {
                // The (int, long) argument order selects p_2's kind 0 constructor, which ends in
                // the listener's b(int, long).
                handler.post(new p_2(this, count, offset));
            }
        }

        public void t(final String decoderName) {
            Handler handler = this.jS;
            if (handler != null) {
                handler.post(new DispatchingRunnable(this, decoderName, 27));
            }
        }

        private void l(final Exception exception) {
            ai.R(this.afj).a(exception);
        }

        public void c(v format, @Nullable h_2 decoderReuseEvaluation) {
            Handler handler = this.jS;
            if (handler != null) {
                handler.post(new DispatchTask(this, format, decoderReuseEvaluation, 11));
            }
        }

        public void f(final e_2 counters) {
            // he() runs here on the caller's thread before posting. The posted kind 1 task reaches
            // i(), which calls he() again before the listener's b.
            counters.he();
            Handler handler = this.jS;
            if (handler != null) {
                handler.post(new r_2(this, counters, 1));
            }
        }

        private void c(final o placementState) {
            ai.R(this.afj).a(placementState);
        }

        private void d(final v format, final h_2 decoderReuseEvaluation) {
            // The deprecated y and the newer a are both called for one format change, in that
            // order.
            ai.R(this.afj).y(format);
            ai.R(this.afj).a(format, decoderReuseEvaluation);
        }

        private void c(Object output, long renderTime) {
            ai.R(this.afj).a(output, renderTime);
        }
    }
}
