/*
 * Holds one static g_2 instance, built from a fixed string and zero.
 */
package com.google.android.play.core.review.internal;

public abstract class n_2 {
    public static final g_2 do_ = new g_2("PhoneskyVerificationUtils", 0);
}
