package com.brivirel.scanner.documents.demo

import androidx.annotation.Keep

/**
 * Groups highlighter path actions that share one stroke width.
 */
@Keep
data class Highlight(
    val id: Long = 0,
    val strokeWidth: Float = 0f,
    val highlightPathActions: List<HighlightPathAction> = listOf()
)
