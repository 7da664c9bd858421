/*
 * Holds a page id, its bounds array and a removable flag, with equality and hashing that compare
 * the array by content, so two instances built from equal arrays are equal.
 */
package com.brivirel.scanner.editor.state

class PageBounds(
    var pageId: String,
    val bounds: FloatArray,
    val removable: Boolean
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PageBounds

        if (pageId != other.pageId) return false
        // contentEquals compares elements, while != on arrays would compare references;
        // contentHashCode below agrees with it.
        if (!bounds.contentEquals(other.bounds)) return false
        if (removable != other.removable) return false

        return true
    }

    override fun hashCode(): Int {
        var result = pageId.hashCode()
        result = 31 * result + bounds.contentHashCode()
        result = 31 * result + removable.hashCode()
        return result
    }

    override fun toString(): String {
        return "PageBounds(id=$pageId, bounds=${bounds.contentToString()}, removable=$removable)"
    }
}
