/*
 * Keeps only the kind number passed to the constructor; the owner and flag are discarded. invoke
 * has three branches, for kind 0, kind 1 and any other value, and each hands the object to
 * a_2.extends_.
 */
package com.google.android.exoplayer2.analytics;

public final class b implements com.google.android.exoplayer2.util.h_2 {
    public final int do_;

    public b(n_2 owner, boolean flag, int kind) {
        this.do_ = kind;
    }

    @Override
    public final void invoke(Object obj) {
        int kind = this.do_;
        if (kind == 0) {
            androidx.datastore.preferences.protobuf.a_2.extends_(obj);
            throw null;
        } else if (kind == 1) {
            androidx.datastore.preferences.protobuf.a_2.extends_(obj);
            throw null;
        } else {
            androidx.datastore.preferences.protobuf.a_2.extends_(obj);
            throw null;
        }
    }
}
