/*
 * Keeps only the kind from the constructor; the owner, load event and media data are dropped.
 * invoke has arms for kind 0, kind 1 and any other value, each handing the object to a_2.extends_.
 */
package com.google.android.exoplayer2.analytics;

public final class i_2 implements com.google.android.exoplayer2.util.h_2 {
    public final int do_;

    public i_2(n_2 owner, com.google.android.exoplayer2.source.i_2 loadEvent,
            com.google.android.exoplayer2.source.n_2 mediaData, int kind) {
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
