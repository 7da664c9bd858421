/*
 * Declares six editor modes as enum constants, None listed among the five others.
 */
package com.brivirel.scanner.editor.state

enum class EditorMode { Filter, Brightness, None, Rotate, Highlight, Sign }
