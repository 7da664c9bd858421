/*
 * A folder entry whose docs may hold any LibraryItem, so folders can nest; unlike DocumentLibrary,
 * lastModified is a Long.
 */
package com.brivirel.scanner.documents.entities.lib

import com.brivirel.scanner.documents.entities.Path

data class FolderLibrary(
	override val name: String,
	override val path: Path,
	val docs: List<LibraryItem>,
	val lastModified: Long
) : LibraryItem()
