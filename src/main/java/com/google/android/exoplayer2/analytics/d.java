/*
 * Stores a kind given as the first constructor argument and ignores the owner and logger. invoke
 * has arms for kinds 0, 1 and 2 plus one for any other value, and each passes the object to
 * a_2.extends_.
 */
package com.google.android.exoplayer2.analytics;

public final class d implements com.google.android.exoplayer2.util.h_2 {
    public final int do_;

    public d(int kind, n_2 owner, com.google.firebase.perf.logging.b logger) {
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
        } else if (kind == 2) {
            androidx.datastore.preferences.protobuf.a_2.extends_(obj);
            throw null;
        } else {
            androidx.datastore.preferences.protobuf.a_2.extends_(obj);
            throw null;
        }
    }
}
