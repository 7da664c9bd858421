/*
 * An RxJava Action that runs after the wait for a rewarded video ends: it unregisters the listener
 * held in the reference and clears the fragment's load subscription.
 */
package com.brivirel.scanner.rewarded

import com.applovin.rewarded.RewardedVideoManagerListener
import io.reactivex.functions.Action
import kotlin.jvm.internal.Ref

class ListenerRemovalAction(
    private val listenerRef: Ref.ObjectRef<RewardedVideoManagerListener>,
    private val fragment: RewardedOfferDialogFragment
) : Action {
    override fun run() {
        val listener = listenerRef.element
        RewardedVideos.dispatcher.listeners.remove(listener)
        fragment.loadObserver = null
    }
}
