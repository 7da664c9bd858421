/*
 * Keeps only the last constructor argument as its kind; owner, string and both longs are dropped.
 * invoke separates kind 0 from every other value, and each passes the object to a_2.extends_.
 */
package com.google.android.exoplayer2.analytics;

public final class j_2 implements com.google.android.exoplayer2.util.h_2 {
    public final int do_;

    public j_2(n_2 owner, String str, long first, long second, int kind) {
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
