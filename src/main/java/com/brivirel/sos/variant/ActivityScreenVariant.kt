/*
 * Starts variantClass as an activity in a new task, using the context held by SosManager. If that
 * context is null, nothing is launched. Extras go in this order: base extras, "source", extraData,
 * then action info, so later entries can overwrite earlier keys.
 */
package com.brivirel.sos.variant

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.brivirel.am4.action.ActionInfo
import com.brivirel.sos.SosManager

internal open class ActivityScreenVariant(val variantClass: Class<Any>) : ScreenVariant() {
    override fun launch(
        source: String,
        actionInfo: ActionInfo?,
        extraData: Bundle?,
    ) {
        SosManager.context?.let { context ->
            startActivitySafely(context, Intent(context, variantClass).apply {
                // startActivity needs this flag when the context is not an Activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtras(extras())
                putExtra("source", source)
                extraData?.let {
                    putExtras(it)
                }
                actionInfo?.attachTo(this)
            })
        }
    }
    companion object {

        @JvmStatic
        fun startActivitySafely(context: Context, intent: Intent?) {
            // A null intent is ignored.
            if (intent == null) return
            context.startActivity(intent)
        }
    }

}
