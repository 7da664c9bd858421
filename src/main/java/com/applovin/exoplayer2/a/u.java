/*
 * Stores a listener set, an int and a long so that invoke can pass them, with its argument cast to
 * b, to one of two static methods of a_2.
 */
package com.applovin.exoplayer2.a;

public final /* synthetic */ class u implements com.applovin.exoplayer2.l.p_2.a_2 {
    public final int do_;
    public final b.a_2 final_;
    public final int strictfp_;
    public final long volatile_;

    /**
     * The order of the parameters picks the target: this int-then-long constructor sets kind 1, so
     * invoke calls h.
     */
    public /* synthetic */ u(b.a_2 listenerSet, int value, long time) {
        this.do_ = 1;
        this.final_ = listenerSet;
        this.strictfp_ = value;
        this.volatile_ = time;
    }

    /**
     * The long-then-int order sets kind 0, so invoke calls default_; both targets still receive
     * the int before the long.
     */
    public /* synthetic */ u(b.a_2 listenerSet, long time, int value) {
        this.do_ = 0;
        this.final_ = listenerSet;
        this.volatile_ = time;
        this.strictfp_ = value;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object obj) {
        switch (this.do_) {
            case 0:
                b.a_2 listenerSet = this.final_;
                a_2.default_(listenerSet, this.strictfp_, this.volatile_, (b) obj);
                return;
            default:
                b.a_2 listenerSet2 = this.final_;
                a_2.h(listenerSet2, this.strictfp_, this.volatile_, (b) obj);
                return;
        }
    }
}
