/*
 * The constructor used decides the kind. (owner, int, long) sets 0 and (owner, long, int) sets 1,
 * so argument order alone picks the branch. Both branches hand the object to a_2.extends_.
 */
package com.google.android.exoplayer2.analytics;

public final class e_2 implements com.google.android.exoplayer2.util.h_2 {
    public final int do_;

    public e_2(n_2 owner, int value, long time) {
        this.do_ = 0;
    }

    @Override
    public final void invoke(Object obj) {
        int kind = this.do_;
        if (kind == 0) {
            androidx.datastore.preferences.protobuf.a_2.extends_(obj);
            throw null;
        } else {
            androidx.datastore.preferences.protobuf.a_2.extends_(obj);
            throw null;
        }
    }

    public e_2(n_2 owner, long time, int value) {
        this.do_ = 1;
    }
}
