/*
 * Keeps only the last constructor argument as its kind; owner, flag and value are dropped. invoke
 * splits kind 0 from every other value, and both pass the object to a_2.extends_.
 */
package com.google.android.exoplayer2.analytics;

public final class f implements com.google.android.exoplayer2.util.h_2 {
    public final int do_;

    public f(n_2 owner, boolean flag, int value, int kind) {
        this.do_ = kind;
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
}
