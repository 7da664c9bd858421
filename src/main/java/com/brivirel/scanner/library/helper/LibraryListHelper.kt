package com.brivirel.scanner.library.helper

/**
 * Marks the library list's adapter for the list helpers (drag and drop, spacing).
 */
interface LibraryListHelper
