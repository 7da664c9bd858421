/*
 * Turns a share broadcast into a PageShareEvent: onReceive reads the page count and the chosen
 * share target from the intent, looks up a label for that target through the package manager, and
 * posts both on EventBus.
 */
package com.brivirel.scanner

import android.annotation.TargetApi
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import unnamed.EventBus
import unnamed.PageShareEvent

@TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
class ShareReceiver : BroadcastReceiver() {

    companion object {
        /**
         * Extra key for the chosen component, picked once by SDK level when the companion
         * initialises.
         */
        private val chosenComponentExtra: String
            init {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    chosenComponentExtra = Intent.EXTRA_CHOSEN_COMPONENT
                } else {
                    chosenComponentExtra = ""
                }
            }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // A missing pageCount extra arrives as -1.
        val pageCount = intent.getIntExtra("pageCount", -1)
        val chosenComponent = intent.getParcelableExtra<ComponentName>(Companion.chosenComponentExtra) as ComponentName?
        // Label of the chosen share target, falling back to its package name
        var app: String? = chosenComponent?.let {
            val packageManager = context.packageManager
            val newIntent  = Intent().setComponent(it)
            // On M and later MATCH_ALL is passed; firstOrNull yields null when nothing resolves,
            // which leads to the package-name fallback.
            val resolveInfo = (
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        packageManager.queryIntentActivities(newIntent, PackageManager.MATCH_ALL)
                    else
                        packageManager.queryIntentActivities(newIntent, 0)
                    )
                    .firstOrNull()
            resolveInfo?.nonLocalizedLabel?.toString() ?: it.packageName
        }

        // app is null when the intent carries no chosen component.
        EventBus.post(PageShareEvent(pageCount, app))
    }
}
