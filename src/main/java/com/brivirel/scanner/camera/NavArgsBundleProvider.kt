/*
 * Returns the fragment's arguments Bundle, read afresh at each call, and throws
 * IllegalStateException naming the fragment when arguments is null.
 */
package com.brivirel.scanner.camera

import android.os.Bundle
import androidx.fragment.app.Fragment

class NavArgsBundleProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        val args = fragment.arguments
        if (args == null) {
            throw IllegalStateException("Fragment $fragment has null arguments")
        } else {
            return args
        }
    }
}
