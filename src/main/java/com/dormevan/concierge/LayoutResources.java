/*
 * Holds one integer layout resource identifier, assigned in a static initializer.
 */
package com.dormevan.concierge;

public abstract class LayoutResources {
    public static final int empty_activity;

    static {
        empty_activity = 2131558539;
    }
}
