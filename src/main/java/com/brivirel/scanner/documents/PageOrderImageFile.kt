/*
 * A page order entry that also carries the page's image file, whose equality, hash and text form
 * extend those of PageOrder with that image.
 */
package com.brivirel.scanner.documents

import java.io.File

class PageOrderImageFile(number: Int, pageId: Long, val image: File) :
    PageOrder(pageId, number) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PageOrderImageFile) return false
        // Two entries must first match as PageOrder before their images are compared.
        if (!super.equals(other)) return false

        if (image != other.image) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + image.hashCode()
        return result
    }

    override fun toString(): String {
        return "PageOrderImageFile(pageId=$pageId, number=$number, image=$image)"
    }
}
