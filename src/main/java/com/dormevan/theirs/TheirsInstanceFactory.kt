/*
 * Builds a TheirsImpl from the context and Concierge, passing factories instead of built objects
 * for the install referrer store and the Firebase analytics wrapper.
 */
package com.dormevan.theirs

import android.content.Context
import com.dormevan.concierge.Concierge
import com.dormevan.pico.Pico
import com.dormevan.spidersense.SpiderSense
import com.google.firebase.FirebaseOptions

internal class TheirsInstanceFactory(
    private val context: Context,
    analyticsProvider: FirebaseOptions?,
    private val concierge: Concierge,
    private val pico: Pico,
    private val spidersense: SpiderSense
) : () -> TheirsImpl {

    override fun invoke(): TheirsImpl {
        val installReferrerFactory =
            TheirsInstallReferrerFactory(context, pico, spidersense)

        // A singleton object, so every TheirsImpl built here shares the same analytics factory.
        val firebaseAnalyticsFactory = TheirsFirebaseAnalyticsFactory

        return TheirsImpl(
            context, concierge, installReferrerFactory, firebaseAnalyticsFactory
        )
    }
}
