/*
 * Stores a listener set and a string so that invoke can pass both, with its argument cast to b, to
 * one of two static methods of a_2.
 */
package com.applovin.exoplayer2.a;

public final /* synthetic */ class s implements com.applovin.exoplayer2.l.p_2.a_2 {
    public final int do_;
    public final b.a_2 final_;
    public final String strictfp_;

    public /* synthetic */ s(b.a_2 listenerSet, String str, int kind) {
        this.do_ = kind;
        this.final_ = listenerSet;
        this.strictfp_ = str;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object obj) {
        int kind = this.do_;
        b.a_2 listenerSet = this.final_;
        String str = this.strictfp_;
        b eventListener = (b) obj;
        // Only kind 0 selects do_; every other kind, not just 1, goes to finally_.
        switch (kind) {
            case 0:
                a_2.do_(listenerSet, str, eventListener);
                return;
            default:
                a_2.finally_(listenerSet, str, eventListener);
                return;
        }
    }
}
