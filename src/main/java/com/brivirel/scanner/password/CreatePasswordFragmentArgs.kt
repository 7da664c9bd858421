/*
 * Rebuilds the password screen's navigation arguments from a Bundle. Both documentPath and source
 * are required strings; fromBundle checks documentPath first and throws IllegalArgumentException
 * on the first key that is missing or holds null.
 */
package com.brivirel.scanner.password

import android.os.Bundle
import androidx.navigation.NavArgs

data class CreatePasswordFragmentArgs(
    val documentPath: String,
    val source: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreatePasswordFragmentArgs {
            // Uses this class's loader so the Bundle can unparcel its contents before any key is
            // read.
            bundle.setClassLoader(CreatePasswordFragmentArgs::class.java.classLoader)
            val documentPath : String?
            if (bundle.containsKey("documentPath")) {
                documentPath = bundle.getString("documentPath")
                // A key that is present with a null value gets its own message, separate from a
                // key that is missing.
                if (documentPath == null) {
                    throw IllegalArgumentException("Argument \"documentPath\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"documentPath\" is missing and does not have an android:defaultValue")
            }
            val source : String?
            if (bundle.containsKey("source")) {
                source = bundle.getString("source")
                if (source == null) {
                    throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
            }
            return CreatePasswordFragmentArgs(documentPath, source)
        }
    }
}
