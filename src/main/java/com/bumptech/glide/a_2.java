/*
 * Holds a mutable static i_2 in if_ and a shared a_2 instance in do_.
 */
package com.bumptech.glide;

public final class a_2 {
    public static i_2 if_;
    public static final a_2 do_ = new a_2();

    public a_2() {
    }
}
