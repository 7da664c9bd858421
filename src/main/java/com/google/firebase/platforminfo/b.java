/*
 * Joins a set of a_2 entries into one space-separated string of do_/if_ pairs when constructed,
 * and keeps that string next to the c instance it was given.
 */
package com.google.firebase.platforminfo;

import java.util.Iterator;
import java.util.Set;

public final class b {
    public final String do_;
    public final c if_;

    public b(Set<a_2> variants, c info) {
        this.do_ = do_(variants);
        this.if_ = info;
    }

    /**
     * Each entry becomes do_, a slash, then if_, with one space between entries in the set's
     * iteration order: entries (x, 1) and (y, 2) give "x/1 y/2", and an empty set gives an empty
     * string.
     */
    public static String do_(Set<a_2> variants) {
        StringBuilder sb = new StringBuilder();
        Iterator<a_2> iter = variants.iterator();
        while (iter.hasNext()) {
            a_2 ci = iter.next();
            sb.append(ci.do_);
            sb.append('/');
            sb.append(ci.if_);
            if (iter.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }
}
