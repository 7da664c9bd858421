/*
 * Change state of a bound; ADDED and CHANGED both report isChanged.
 */
package com.brivirel.scanner.editor.viewModel

enum class BoundStatus {
    NO_CHANGED,
    CHANGED,
    ADDED;

    val isChanged: Boolean
        get() = this == CHANGED || this == ADDED
}
