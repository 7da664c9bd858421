/*
 * A k_2 subclass that always writes the literal text dynamic through the writer and refuses to be
 * copied.
 */
package com.squareup.kotlinpoet;

import java.util.List;

import kotlin.collections.EmptyList;

public final class f extends k_2 {

    public static final int continue_ = 0;

    static {
        new f(false, EmptyList.INSTANCE);
    }

    public f(boolean z, List list) {
        super(z, list);
    }

    @Override
    public final k_2 do_(List list, boolean z) {
        // A copy with a new list and flag is never produced; every call throws
        // UnsupportedOperationException.
        throw new UnsupportedOperationException("dynamic doesn't support copying");
    }

    @Override
    public final d for_(d codeWriter) {
        codeWriter.do_("dynamic", false);
        return codeWriter;
    }
}
