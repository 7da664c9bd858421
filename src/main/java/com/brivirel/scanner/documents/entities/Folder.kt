/*
 * A folder item at a path, with its last-modified time as a Long.
 */
package com.brivirel.scanner.documents.entities

data class Folder2(val name: String, override val path: Path, val lastModified: Long): DocumentItem()
