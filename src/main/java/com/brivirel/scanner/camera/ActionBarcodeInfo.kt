package com.brivirel.scanner.camera

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brivirel.scanner.app.R

data class ActionBarcodeInfo(
    val barcode: String,
) : NavDirections {
    override fun getActionId(): Int = R.id.action_barcodeInfo

    override fun getArguments(): Bundle =
        Bundle().apply {
            // The barcode is the only argument and is stored under the key "barcode".
            putString("barcode", barcode)
        }
}
