/*
 * Stores the kind and discards the owner and the exception given to the constructor. invoke has
 * arms for kinds 0, 1 and 2 and one for any other value, and every arm hands the object to
 * a_2.extends_.
 */
package com.google.android.exoplayer2.analytics;

public final class k_2 implements com.google.android.exoplayer2.util.h_2 {
    public final int do_;

    public k_2(n_2 owner, Exception error, int kind) {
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
