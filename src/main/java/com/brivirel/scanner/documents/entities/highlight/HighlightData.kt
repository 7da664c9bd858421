package com.brivirel.scanner.documents.entities.highlight

/**
 * The highlight of one page: the stored highlight's id (0 before it is stored) and its path actions.
 */
data class HighlightData(val id: Long, val highlights: List<HighlightPathAction2>)
