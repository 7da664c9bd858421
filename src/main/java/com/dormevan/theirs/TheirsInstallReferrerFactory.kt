/*
 * Assembles an install referrer store from a source over the context, the app-private
 * installReferrerPreferences file, and providers for the given Pico and SpiderSense.
 */
package com.dormevan.theirs

import android.content.Context
import com.dormevan.pico.Pico
import com.dormevan.spidersense.SpiderSense
import com.dormevan.theirs.installreferrer.InstallReferrerSource
import com.dormevan.theirs.installreferrer.InstallReferrerStore

internal class TheirsInstallReferrerFactory(
    private val context: Context, private val pico: Pico, private val spidersense: SpiderSense
) : () -> InstallReferrerStore {

    override fun invoke(): InstallReferrerStore {
        // These providers hand back the instances they wrap rather than creating new ones.
        val picoProvider = TheirsPicoProvider(pico)

        val spidersenseProvider = TheirsSpiderSenseProvider(spidersense)

        return InstallReferrerStore(
            InstallReferrerSource(context),
            context.getSharedPreferences(
                "installReferrerPreferences", Context.MODE_PRIVATE
            ),
            picoProvider,
            spidersenseProvider
        )
    }
}
