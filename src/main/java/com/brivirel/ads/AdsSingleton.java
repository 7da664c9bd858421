/*
 * Exposes one eagerly created instance through a static final field.
 */
package com.brivirel.ads;

public final class AdsSingleton {
    public static final AdsSingleton INSTANCE = new AdsSingleton();
}
