package com.brivirel.scanner.preview

/**
 * Enum represents current state of doc preview.
 */
enum class DocState {
    /**
     * Reordering these constants changes their ordinals and comparisons.
     */
    IMAGE,
    RECOGNIZING,
    TEXT,
    SELECTION_CLEAR
}
