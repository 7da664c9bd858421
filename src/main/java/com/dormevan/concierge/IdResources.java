/*
 * Holds two integer resource identifiers, each assigned once in the static initializer.
 */
package com.dormevan.concierge;

public abstract class IdResources {
    public static final int delete_user_ids_item;
    public static final int id_item;

    static {
        delete_user_ids_item = 2132017434;
        id_item = 2132017656;
    }
}
