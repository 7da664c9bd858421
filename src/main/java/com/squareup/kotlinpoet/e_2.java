/*
 * Holds two static constants, set once when the class initializes: an empty string and a value
 * from k_2.if_.
 */
package com.squareup.kotlinpoet;

public abstract class e_2 {
    public static final String do_ = new String();

    public static final a_2 if_ = (a_2) k_2.if_(l_2.do_, true, null, 2);
}
