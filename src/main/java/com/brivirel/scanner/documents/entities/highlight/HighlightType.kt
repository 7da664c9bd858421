/*
 * Enumerates the highlight kinds: three named colors, Erase and Color.
 */
package com.brivirel.scanner.documents.entities.highlight

enum class HighlightType { Yellow, Green, Red, Erase, Color }
