/*
 * Supplies the fragment's arguments Bundle on demand, and throws IllegalStateException naming the
 * fragment when it has none.
 */
package com.brivirel.scanner.preview

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class DocumentPreviewFragmentNavArgs1(
    private val fragment: Fragment,
) : Function0<Bundle> {

    override fun invoke(): Bundle = fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
