package com.brivirel.bigfoot.permission

import android.content.Context

/**
 * Represents a permission.
 */
abstract class Permission(val name: String) {

    /**
     * Returns `true` if permission is granted, `false` otherwise.
     */
    abstract fun isGranted(context: Context): Boolean

    /**
     * Returns `true` if it is a special permission.
     */
    open fun isSpecial() = false

    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Instances of different subclasses are never equal, even when they share a name.
        if (javaClass != other?.javaClass) return false

        other as Permission

        if (name != other.name) return false

        return true
    }

    /**
     * Hashes only the name, matching equals, so equal permissions always collide in sets.
     */
    final override fun hashCode(): Int {
        return name.hashCode()
    }

    override fun toString(): String {
        return "Permission{mName='$name'}"
    }
}
