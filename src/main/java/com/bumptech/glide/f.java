/*
 * Captures the application context and two defaults. do_() then builds an i_2 from these, three
 * values passed through kotlin.g_2.for_, and a c_2 made of five empty lists.
 */
package com.bumptech.glide;

import android.content.Context;

import kotlin.collections.EmptyList;

public final class f {
    public final Context do_;
    public final coil.request.a_2 if_;
    public final coil.util.i_2 for_;

    public f(Context context) {
        // Keeps the application context rather than the caller's, so a shorter-lived Context is
        // not retained.
        this.do_ = context.getApplicationContext();
        this.if_ = coil.util.d.do_;
        this.for_ = new coil.util.i_2();
    }

    public final i_2 do_() {
        EmptyList emptyList = EmptyList.INSTANCE;
        return new i_2(this.do_, this.if_, kotlin.g_2.for_(new ImageLoader$Builder$build$1(this)), kotlin.g_2.for_(new ImageLoader$Builder$build$2(this)), kotlin.g_2.for_(ImageLoader$Builder$build$3.INSTANCE), new c_2(emptyList, emptyList, emptyList, emptyList, emptyList), this.for_);
    }
}
