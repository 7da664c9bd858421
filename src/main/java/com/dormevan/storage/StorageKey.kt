/*
 * Wraps a key name; keys with equal names are equal, printed as Key(name=...).
 */
package com.dormevan.storage

data class StorageKey(val name: String) {

    override fun toString(): String = "Key(name=$name)"
}
