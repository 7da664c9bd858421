@file:JvmName("CollectionsKt")

package com.brivirel.ktandroid

import java.util.Collections

/**
 * Replace all elements in [this] collection with elements from [collection].
 * @see [MutableCollection.clear]
 * @see [MutableCollection.addAll]
 *
 */
fun <T> MutableCollection<T>.replaceAll(collection: Collection<T>) {
    // Clearing first means that passing this same collection as the argument leaves it empty.
    clear()
    addAll(collection)
}

/**
 * Add array elements to [this] collection.
 * @see [MutableCollection.add]
 */
fun MutableCollection<Int>.addAllInts(array: IntArray) {
    array.forEach { add(it) }
}

/**
 * Replace all elements in [this] collection with elements from [array].
 * @see [MutableCollection.clear]
 * @see [MutableCollection.addAll]
 */
fun <T> MutableCollection<T>.replaceAllArray(array: Array<T>) {
    clear()
    addAll(array)
}

/**
 * @return a copy of the specified list. This copy is safe to publish to clients.
 * @see [ArrayList.ArrayList]
 */
fun <T> MutableList<T>.copyList(): List<T> = ArrayList(this)

/**
 * @return a map with only one key-value pair, the map is immutable.
 * @see [Collections.singletonMap]
 */
fun <K, V> singletonMapOf(key: K, value: V): Map<K, V> = Collections.singletonMap(key, value)

/**
 * @return a copy of the specified list with covariance. This copy is safe to publish to clients.
 * @see [ArrayList.ArrayList]
 */
fun <T> List<T>.copyOfList(): List<T> = ArrayList(this)

/**
 * A limit of -1 joins every entry; otherwise entries past the limit are replaced by truncated.
 */
private fun <K, V> Map<K, V>.joinEntriesOf(
    separator: CharSequence = ", ",
    prefix: CharSequence = "",
    postfix: CharSequence = "",
    limit: Int = -1,
    truncated: CharSequence = "...",
    transform: ((K, V) -> CharSequence)? = null
): String {
    // Each entry is split into key and value for the transform; with no transform, each entry's
    // own string form is used.
    return entries.joinToString(separator, prefix, postfix, limit, truncated, transform?.let { entryTransform ->
        { (key, value) -> entryTransform(key, value) }
    })
}

fun <E> MutableList<E>.swapElements(i: Int, j: Int) {
    // Throws IndexOutOfBoundsException if i or j is out of range; i == j leaves the list
    // unchanged.
    Collections.swap(this, i, j)
}
