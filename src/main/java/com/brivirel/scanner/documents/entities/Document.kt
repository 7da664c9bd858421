package com.brivirel.scanner.documents.entities

import java.util.Date

/**
 * A data class, so equals and hashCode cover every field, including pages and filters.
 */
data class Document(val name: String,
                    override val path: Path,
                    val created: Date,
                    val lastModified: Date,
                    val lastShared: Date,
                    val isSecured: Boolean,
                    val password: String,
                    val pages: List<Page>,
                    val typeData: TypeData,
                    val filters: Map<FilterType, AppliedFilter>) : DocumentItem()
