/*
 * Maps a text element to its text, usable as a joinToString transform.
 */
package com.brivirel.scanner.preview

import unnamed.TextElement

private object JoinElementText : (TextElement) -> CharSequence {
    override fun invoke(element: TextElement): CharSequence = element.text
}
