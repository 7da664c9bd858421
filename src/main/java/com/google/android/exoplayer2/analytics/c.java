/*
 * Keeps only the kind number passed to the constructor. invoke branches on it with separate arms
 * for kinds 0 to 3 and a final arm for any other value.
 */
package com.google.android.exoplayer2.analytics;

public final class c implements com.google.android.exoplayer2.util.h_2 {
    public final int do_;

    /**
     * Owner and value are not stored, so two instances with the same kind act the same; every arm
     * hands the object to a_2.extends_.
     */
    public c(n_2 owner, int value, int kind) {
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
        } else if (kind == 3) {
            androidx.datastore.preferences.protobuf.a_2.extends_(obj);
            throw null;
        } else {
            androidx.datastore.preferences.protobuf.a_2.extends_(obj);
            throw null;
        }
    }
}
