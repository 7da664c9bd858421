/*
 * Keeps only the kind from the constructor; the owner, Format and decoder result are discarded.
 * invoke distinguishes kind 0 from every other value, and both branches pass the object to
 * a_2.extends_.
 */
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.Format;

public final class h_2 implements com.google.android.exoplayer2.util.h_2 {
    public final int do_;

    public h_2(n_2 owner, Format format, com.google.android.exoplayer2.decoder.f decoderResult, int kind) {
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
