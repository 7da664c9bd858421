/*
 * Keeps only the kind from the constructor; the owner and string are not stored. invoke treats
 * kind 0 and every other value separately, each handing the object to a_2.extends_.
 */
package com.google.android.exoplayer2.analytics;

public final class g_2 implements com.google.android.exoplayer2.util.h_2 {
    public final int do_;

    public g_2(n_2 owner, String str, int kind) {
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
