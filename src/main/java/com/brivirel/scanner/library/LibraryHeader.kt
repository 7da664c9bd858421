package com.brivirel.scanner.library

/**
 * The list's first row (the empty header above the items), drawn by EmptyRenderer.
 */
object LibraryHeader
