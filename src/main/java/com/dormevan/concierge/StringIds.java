/*
 * Holds two integer constants, delete_user_ids_item and id_item, for reference by name.
 */
package com.dormevan.concierge;

public abstract class StringIds {
    public static final int delete_user_ids_item = 2132017435;
    public static final int id_item = 2132017581;
}
