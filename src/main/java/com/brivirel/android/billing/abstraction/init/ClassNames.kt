package com.brivirel.android.billing.abstraction.init

/**
 * Creates the first class of a list of store implementation names that is in the app (by its
 * no-argument constructor); throws when none is.
 */
fun List<*>.newFirstAvailable(): Any {
    for (name in this) {
        val type = runCatching { Class.forName(name as String) }.getOrNull() ?: continue
        return type.getDeclaredConstructor().newInstance()
    }
    throw ClassNotFoundException("none of $this")
}
