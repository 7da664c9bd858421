/*
 * Carries the reorder screen's single navigation argument, docPath, and rebuilds it from a Bundle.
 * There is no default: fromBundle throws IllegalArgumentException when the key is absent and when
 * it maps to null. Because getString returns null for any value that is not a String, a wrongly
 * typed value also throws.
 */
package com.brivirel.scanner.reorder

import android.os.Bundle
import androidx.navigation.NavArgs

data class ReorderFragmentArgs(
    val docPath: String
): NavArgs { 
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReorderFragmentArgs {
            bundle.setClassLoader(ReorderFragmentArgs::class.java.classLoader)
            val __docPath : String?
            if (bundle.containsKey("docPath")) {
                __docPath = bundle.getString("docPath")
                if (__docPath == null) {
                    throw IllegalArgumentException("Argument \"docPath\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"docPath\" is missing and does not have an android:defaultValue")
            }
            return ReorderFragmentArgs(
                    __docPath
            )
        }
    }
}
