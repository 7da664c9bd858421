/*
 * A menu action that builds a version string, copies it through VendorItemHolder and shows it in a
 * long Toast, returning NONE.
 */
package com.dormevan.secretmenu.ui.items

import android.content.Context
import android.widget.Toast
import com.dormevan.android.core.utils.VendorItemHolder
import com.dormevan.secretmenu.domain.ExecutionSideEffect

internal class ShowAppInfoAction(private val context: Context) : suspend () -> ExecutionSideEffect {
    override suspend fun invoke(): ExecutionSideEffect =
        (getAppInformation(context)).let {
            VendorItemHolder.setCopyText(context, it)
            Toast.makeText(context, it, Toast.LENGTH_LONG).show()
            ExecutionSideEffect.NONE
        }

    /**
     * Version name with the code in parentheses: name 2.1 and code 37 give "2.1 (37)".
     */
    private fun getAppInformation(context: Context): String =
        VendorItemHolder.getVersionName(context) + " (${VendorItemHolder.getVersionCode(context)})"
}
