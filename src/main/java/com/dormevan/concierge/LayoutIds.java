/*
 * Holds one integer constant, empty_activity, for other code to reference by name.
 */
package com.dormevan.concierge;

public abstract class LayoutIds {
    public static final int empty_activity = 2131558533;
}
