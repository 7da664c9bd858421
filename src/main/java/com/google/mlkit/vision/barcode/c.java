/*
 * Value object holding an int of formats and an executor, with equality and hashing over both.
 */
package com.google.mlkit.vision.barcode;

import com.google.android.gms.common.internal.Objects;

import java.util.concurrent.Executor;

public final class c {

    public final int do_;
    public final Executor if_;

    public c(int formats, Executor executor) {
        this.do_ = formats;
        this.if_ = executor;
    }

    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (!(object instanceof c)) {
            return false;
        } else {
            c options = (c) object;
            // Objects.equal treats two null executors as equal; hashCode uses the same two fields,
            // so equal options always hash alike.
            return this.do_ == options.do_ && Objects.equal(this.if_, options.if_);
        }
    }

    public final int hashCode() {
        return Objects.hashCode(Integer.valueOf(do_), if_);
    }
}
