/*
 * Links an id and a name to a document's path.
 */
package com.brivirel.scanner.documents.entities

data class DocumentShortcut(val id: String, val name: String, val docPath: Path)
