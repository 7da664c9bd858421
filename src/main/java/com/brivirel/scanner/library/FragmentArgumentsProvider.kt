/*
 * Supplies the fragment's arguments bundle, reading it at each call rather than at construction.
 */
package com.brivirel.scanner.library

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(
    private val fragment: Fragment
) : () -> Bundle {
    override fun invoke(): Bundle {
        // Null arguments throw IllegalStateException instead of yielding an empty bundle.
        val arguments = fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
        return arguments
    }
}
