/*
 * Shows a BaseOfferFragment subclass by starting FragmentContainerActivity in a new task. The
 * class travels as a Serializable extra under "fragment class", and the container reads it back to
 * instantiate the fragment. Nothing happens if SosManager has no context. extraData is merged
 * after "source" and "fragment class", so a colliding key there replaces them.
 */
package com.brivirel.sos.variant

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.brivirel.am4.action.ActionInfo
import com.brivirel.sos.SosManager
import com.brivirel.sos.core.ui.activity.FragmentContainerActivity
import com.brivirel.sos.core.ui.fragment.BaseOfferFragment
import com.brivirel.sos.core.ui.viewmodel.BaseOfferViewModel
import com.safedk.android.utils.Logger

internal open class FragmentScreenVariant(
    val variantClass: Class<out BaseOfferFragment<out BaseOfferViewModel>>,
) : ScreenVariant() {
    override fun launch(
        source: String,
        actionInfo: ActionInfo?,
        extraData: Bundle?,
    ) {
        SosManager.context?.let { context ->
            startActivitySafely(context, Intent(context, FragmentContainerActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtras(extras())
                putExtra("source", source)
                // The key must match the one FragmentContainerActivity reads, or the container
                // finishes without a fragment.
                putExtra("fragment class", variantClass)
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
            // This fixed debug line is logged on every call, even when the intent is null.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) return
            context.startActivity(intent)
        }
    }

}
