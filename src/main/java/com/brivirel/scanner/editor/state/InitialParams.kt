package com.brivirel.scanner.editor.state

/**
 * What the crop editor opens with: the page image's size and the crop zones on it.
 */
class InitialParams(val width: Int, val height: Int, var pageBoundsList: List<PageBounds>) {
    val pageBounds get() = pageBoundsList
}
