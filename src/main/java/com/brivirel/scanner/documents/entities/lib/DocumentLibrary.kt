/*
 * A document entry in a library listing, carrying its pages, modification Date, a secured flag
 * with its password, and type data, while name and path override LibraryItem.
 */
package com.brivirel.scanner.documents.entities.lib

import com.brivirel.scanner.documents.entities.Page2
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.documents.entities.TypeData
import java.util.Date

data class DocumentLibrary(
	override val name: String,
	override val path: Path,
	val lastModified: Date,
	val isSecured: Boolean,
	val password: String,
	val pages: List<Page2>,
	val typeData: TypeData
) : LibraryItem()
