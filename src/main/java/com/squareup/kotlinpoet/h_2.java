/*
 * Writes a parameterized type name. It writes either the enclosing type followed by a dot and the
 * class text, or the class alone. Then it writes the type arguments inside angle brackets,
 * separated by commas, with a question mark after each argument whose package__2 flag is set.
 */
package com.squareup.kotlinpoet;

import java.util.Collection;
import java.util.List;

import kotlin.collections.EmptyList;

public final class h_2 extends k_2 {

    public final List continue_;

    public static final int interface_ = 0;

    public final a_2 volatile_;

    public final k_2 strictfp_;

    /**
     * Convenience form that passes false as the flag and an empty list to the full constructor.
     */
    public h_2(h_2 enclosingType, a_2 className, List list) {
        this(enclosingType, className, list, false, EmptyList.INSTANCE);
    }

    public h_2(k_2 enclosingType, a_2 className, List list, boolean z, List list2) {
        super(z, list2);
        this.strictfp_ = enclosingType;
        this.volatile_ = className;
        this.continue_ = n_2.for_((Collection) list);
        // Runs after the fields are set. Construction needs at least one type argument or a
        // non-null enclosing type; otherwise it throws IllegalArgumentException naming the class.
        if (((Collection) list).isEmpty() && enclosingType == null) {
            throw new IllegalArgumentException(("no type arguments: " + className).toString());
        }
    }

    /**
     * The copy keeps the enclosing type, class and arguments, and replaces only the flag and list
     * given to the superclass.
     */
    @Override
    public final k_2 do_(List list, boolean z) {
        return new h_2(this.strictfp_, this.volatile_, this.continue_, z, list);
    }

    @Override
    public final d for_(d codeWriter) {
        a_2 className = this.volatile_;
        k_2 enclosingType = this.strictfp_;
        // With an enclosing type, that type is rendered first and only className.try_() is
        // appended after the dot, so the class itself is not written in full.
        if (enclosingType != null) {
            enclosingType.new_();
            enclosingType.for_(codeWriter);
            codeWriter.do_("." + className.try_(), false);
        } else {
            className.new_();
            className.for_(codeWriter);
        }
        List list = this.continue_;
        // An empty argument list writes no brackets at all.
        if (!((Collection) list).isEmpty()) {
            codeWriter.do_("<", false);
            int i = 0;
            for (Object obj : list) {
                int i2 = i + 1;
                // This branch is taken only if the counter has wrapped past Integer.MAX_VALUE.
                if (i < 0) {
                    com.bumptech.glide.e_2.F();
                    throw null;
                }
                k_2 typeArgument = (k_2) obj;
                // The separator goes before every argument after the first, so arguments A and B
                // give <A, B>.
                if (i > 0) {
                    codeWriter.do_(", ", false);
                }
                typeArgument.new_();
                typeArgument.for_(codeWriter);
                if (typeArgument.package__2) {
                    codeWriter.do_("?", false);
                }
                i = i2;
            }
            codeWriter.do_(">", false);
        }
        return codeWriter;
    }
}
