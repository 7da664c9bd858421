/*
 * Describes a stored document at a path: its name, creation, modification and share dates,
 * password protection, pages, type-specific data such as a Contact, and filter settings.
 */
package com.brivirel.scanner.documents.entities

import java.util.Date

data class Document2(val name: String,
                    override val path: Path,
                    val created: Date,
                    val lastModified: Date,
                    val lastShared: Date,
                    val isSecured: Boolean,
                    val password: String,
                    val pages: List<Page2>,
                    val typeData: TypeData,
                    val filters: Map<String, String>) : DocumentItem()
