/*
 * Posts one of two count-and-value dispatcher events, chosen by constructor argument order. The
 * (int, long) constructor sets kind 0, and run() forwards through the do_ bridge. The (long, int)
 * constructor sets kind 1, and run() forwards through case_.
 */
package com.applovin.exoplayer2.m;

public final class p_2 implements Runnable {
    public final int do_;
    public final n_2.a_2 final_;
    public final int private_;
    public final long package__2;

    public p_2(n_2.a_2 eventDispatcher, int count, long value) {
        this.do_ = 0;
        this.final_ = eventDispatcher;
        this.private_ = count;
        this.package__2 = value;
    }

    @Override
    public final void run() {
        int kind = this.do_;
        int count = this.private_;
        long value = this.package__2;
        n_2.a_2 eventDispatcher = this.final_;
        switch (kind) {
            case 0:
                n_2.a_2.do_(eventDispatcher, count, value);
                return;
            default:
                // case_ takes the int first and passes the two values to g() in long-then-int
                // order.
                n_2.a_2.case_(eventDispatcher, count, value);
                return;
        }
    }

    public p_2(n_2.a_2 eventDispatcher, long value, int count) {
        this.do_ = 1;
        this.final_ = eventDispatcher;
        this.package__2 = value;
        this.private_ = count;
    }
}
