/*
 * Holds two ints, a kind and an untyped object, and branches on the kind when invoked. For kind 0
 * the object is treated as a b.a_2 and passed with both ints and the argument cast to b.
 */
package com.applovin.exoplayer2.a;

public final /* synthetic */ class t implements com.applovin.exoplayer2.l.p_2.a_2, com.google.android.exoplayer2.util.h_2 {
    public final int do_;
    public final Object volatile_;
    public final int final_;
    public final int strictfp_;

    /**
     * The stored object is cast only when invoke runs with kind 0, so a wrong type surfaces there
     * as a ClassCastException rather than during construction.
     */
    public /* synthetic */ t(int first, int second, int kind, Object obj) {
        this.do_ = kind;
        this.volatile_ = obj;
        this.final_ = first;
        this.strictfp_ = second;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object obj) {
        switch (this.do_) {
            case 0:
                b.a_2 listenerSet = (b.a_2) this.volatile_;
                b eventListener = (b) obj;
                a_2.return_(listenerSet, this.final_, this.strictfp_, eventListener);
                return;
            default:
                androidx.datastore.preferences.protobuf.a_2.extends_(obj);
                throw null;
        }
    }
}
