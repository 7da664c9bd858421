/*
 * Navigation directions to the barcode info destination; each read of arguments builds a new
 * Bundle holding the barcode string under the "barcode" key.
 */
package com.brivirel.scanner.camera

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brivirel.scanner.app.R

data class ActionBarcodeInfo(
    val barcode: String,
) : NavDirections {
    override val actionId: Int get() = R.id.action_barcodeInfo

    override val arguments: Bundle get() =
        Bundle().apply {
            putString("barcode", barcode)
        }
}
