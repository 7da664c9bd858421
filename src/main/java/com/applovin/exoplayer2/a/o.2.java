/*
 * Stores a listener set and a boolean so that invoke can pass both, with its argument cast to b,
 * to one of four static methods of a_2. The kind is fixed at construction, so each instance always
 * dispatches the same way.
 */
package com.applovin.exoplayer2.a;

public final /* synthetic */ class o implements com.applovin.exoplayer2.l.p_2.a_2 {
    public final int do_;
    public final b.a_2 final_;
    public final boolean strictfp_;

    public /* synthetic */ o(b.a_2 listenerSet, boolean flag, int kind) {
        this.do_ = kind;
        this.final_ = listenerSet;
        this.strictfp_ = flag;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object obj) {
        int kind = this.do_;
        b.a_2 listenerSet = this.final_;
        boolean flag = this.strictfp_;
        b eventListener = (b) obj;
        // Kinds 0 to 2 each pick their own target; any other value, such as 3 or -1, falls to the
        // default branch and calls l.
        switch (kind) {
            case 0:
                a_2.new_(listenerSet, flag, eventListener);
                return;
            case 1:
                a_2.implements_(listenerSet, flag, eventListener);
                return;
            case 2:
                a_2.switch_(listenerSet, flag, eventListener);
                return;
            default:
                a_2.l(listenerSet, flag, eventListener);
                return;
        }
    }
}
