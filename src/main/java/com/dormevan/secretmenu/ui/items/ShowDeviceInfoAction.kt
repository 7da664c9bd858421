/*
 * A menu action that builds a device summary, copies it through VendorItemHolder and shows it in a
 * long Toast, returning NONE.
 */
package com.dormevan.secretmenu.ui.items

import android.content.Context
import android.os.Build
import android.widget.Toast
import com.dormevan.android.core.utils.VendorItemHolder
import com.dormevan.secretmenu.domain.ExecutionSideEffect

internal class ShowDeviceInfoAction(private val context: Context) : suspend () -> ExecutionSideEffect {
    override suspend fun invoke(): ExecutionSideEffect =
        (getDeviceInformation()).let {
            VendorItemHolder.setCopyText(context, it)
            Toast.makeText(context, it, Toast.LENGTH_LONG).show()
            ExecutionSideEffect.NONE
        }

    /**
     * Manufacturer Foo, model Bar 2 and SDK 34 give "Foo Bar 2 Android API 34"; a null field
     * becomes empty, leaving its space.
     */
    private fun getDeviceInformation(): String =
        "${Build.MANUFACTURER ?: ""} ${Build.MODEL ?: ""} Android API ${Build.VERSION.SDK_INT}"
}
