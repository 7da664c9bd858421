/*
 * A value key made of document path, page id and update time; a change to any part gives an
 * unequal key.
 */
package com.brivirel.scanner.documents.glide

data class DocumentSignature(val docPath: String, val pageId: String, val updated: Long)
