/*
 * Holds one shared e_2 instance, created once at class initialization.
 */
package com.amazon.aps.ads.util.adview;

public abstract class f {
    public static final com.google.android.material.shape.e_2 do_ = new com.google.android.material.shape.e_2();
}
