/*
 * Launches the activity class given at construction as a screen variant. The activity is started
 * in a new task, and its intent carries the variant's own extras, the launch source, the caller's
 * bundle and the optional action.
 */
package com.brivirel.scanner.getpremium

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.brivirel.am4.action.ActionInfo
import com.brivirel.sos.SosManager
import com.brivirel.sos.variant.ScreenVariant

open class ActivityNewScreenVariant(
    private val variantClass: Class<out BaseNewOfferActivity>
) : ScreenVariant() {

    override fun launch(source: String, action: ActionInfo?, bundle: Bundle?) {
        // Without a context nothing is launched and no error is raised.
        SosManager.context?.let { context ->
            Intent(context, variantClass)
                .apply {
                    // This flag lets startActivity work even when the context is not an Activity.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtras(this@ActivityNewScreenVariant.extras())
                    // Later extras overwrite earlier ones with the same key, so a "source" key in
                    // the caller's bundle replaces this value.
                    putExtra("source", source)
                    bundle?.let { putExtras(it) }
                    action?.attachTo(this)
                }
                .also { context.startActivity(it) }
        }
    }

}
