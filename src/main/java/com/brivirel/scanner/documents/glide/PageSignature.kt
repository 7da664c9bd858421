/*
 * A value key for a page, built from its id, update time and cropped state.
 */
package com.brivirel.scanner.documents.glide

import com.brivirel.scanner.documents.entities.Page2

data class PageSignature(val id: String, val updated: Long, val cropped: Boolean) {
	/**
	 * cropped is true only when croppedFile is non-null and exists.
	 */
	constructor(page: Page2) : this(
		id = page.pageId,
		updated = page.file.lastModified(),
		cropped = page.croppedFile?.exists() == true
	)
}
