/*
 * Rebuilds this dialog's navigation arguments from a Bundle and requires a non-null "barcode"
 * string, throwing IllegalArgumentException when the key is absent or holds null.
 */
package com.brivirel.scanner.camera.barcode

import android.os.Bundle
import androidx.navigation.NavArgs

data class BarcodeInfoDialogFragmentArgs(

    val barcode: String

) : NavArgs {

    @Suppress("NAME_SHADOWING")
    companion object {

        @JvmStatic
        @Throws
        fun fromBundle(bundle: Bundle): BarcodeInfoDialogFragmentArgs {
            // The bundle's class loader is set before reading, so any parceled values in it are
            // unparceled with this app's classes.
            bundle.classLoader = BarcodeInfoDialogFragmentArgs::class.java.classLoader
            val barcode: String?
            if (bundle.containsKey("barcode")) {
                barcode = bundle.getString("barcode")
                // A key that is present but mapped to null still fails, because the property is
                // non-null.
                if (barcode == null) {
                    throw IllegalArgumentException("Argument \"barcode\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"barcode\" is missing and does not have an android:defaultValue")
            }
            return BarcodeInfoDialogFragmentArgs(
                barcode
            )
        }
    }

}
