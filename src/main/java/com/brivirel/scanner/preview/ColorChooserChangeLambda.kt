/*
 * Ignores its Int and String arguments and just calls the fragment's openSignMargin.
 */
package com.brivirel.scanner.preview

import kotlin.jvm.internal.Lambda

class ColorChooserChangeLambda(private val fragment: DocumentPreviewFragment) : Lambda<Unit>(2),
    Function2<Int, String, Unit> {
    override fun invoke(p1: Int, p2: String) {
        fragment.openSignMargin()
    }

}
