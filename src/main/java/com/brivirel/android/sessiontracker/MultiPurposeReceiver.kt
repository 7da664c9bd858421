/*
 * Routes every broadcast to one of several handlers chosen by the integer kind fixed at
 * construction, casting the stored target to the type that handler expects, so a mismatched kind
 * and target fails with a ClassCastException at the first cast. Kinds 0 and 1 forward the intent
 * to an emitter, while 2 and 4 read the active network from ConnectivityManager and report
 * connectivity or a network type code. Kinds 5 and 6 run a one-shot action once target's if_()
 * holds, then unregister and drop the target; 7 and 8 close or adjust PubMatic activities, 9
 * reacts to a fetch2 queue backoff-reset action, and any other kind notifies a GroupSource.
 * register() subscribes to connectivity-change broadcasts and expects an l_2 target.
 */
package com.brivirel.android.sessiontracker

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import android.util.Log
import app.support.GroupSource
import com.brivirel.ads.advertiser.AdvertiserHub
import com.brivirel.scanner.documents.utils.DocumentUtils
import com.applovin.exoplayer2.video.dispatch.j_2
import com.bumptech.glide.m_2
import com.google.android.exoplayer2.i2
import com.google.android.exoplayer2.util.d0
import com.google.android.exoplayer2.util.t
import com.google.android.exoplayer2.util.u
import com.google.firebase.crashlytics.internal.common.l_2
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import com.pubmatic.sdk.webrendering.mraid.POBVideoPlayerActivity
import com.pubmatic.sdk.webrendering.ui.POBFullScreenActivity

/**
 * Broadcast receiver shared by several components: [kind] selects the handler, [target] holds its owner.
 */
class MultiPurposeReceiver : BroadcastReceiver {
    /**
     * Read on every register() and onReceive() call; because it is a mutable public field,
     * changing it reroutes later broadcasts to another branch.
     */
    @JvmField
    var kind: Int

    /**
     * Kinds 5 and 6 set this to null after their one-shot run, so later broadcasts see a null task
     * and do nothing.
     */
    @JvmField
    var target: Any?

    constructor(target: Any?, kind: Int) : super() {
        this.kind = kind
        this.target = target
    }
    constructor(runnable: Runnable?, kind: Int) : super() {
        this.kind = kind
        target = runnable
    }
    /**
     * Fixes kind 3 for an i2 owner and kind 4 for a u observer, matching the casts in those
     * branches.
     */
    constructor(owner: i2?) : this(owner as Any?, 3)
    constructor(observer: u?) : this(observer as Any?, 4)

    /**
     * Registers through the object that target's do_() returns, so target must be an l_2 whatever
     * the kind; kind 5 differs only by first reading FirebaseInstanceId.break_.
     */
    fun register() {
        when (kind) {
            5 -> {
                FirebaseInstanceId.break_
                val intentFilter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
                (target as l_2).do_().registerReceiver(this, intentFilter)
                return
            }
            else -> {
                val intentFilter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
                (target as l_2).do_().registerReceiver(this, intentFilter)
                return
            }
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        when (kind) {
            // The raw intent, possibly null, is forwarded unchanged.
            0, 1 -> {
                (target as IntentBroadcastSource).emitter.emit(intent)
                return
            }
            // Recomputes connectivity and stores it in the monitor's package__2, and only a change
            // to connected triggers AdvertiserHub.retryPending(): false to true retries, true to
            // false just stores false. A null context throws.
            2 -> {
                val monitor = target as com.bumptech.glide.manager.c_2
                val wasConnected = monitor.package__2
                val connectivityManager = context!!.getSystemService("connectivity") as ConnectivityManager?
                DocumentUtils.checkNotNull(connectivityManager)
                // Starts as connected, so a RuntimeException while reading the network state
                // leaves the result true.
                var connected = true
                run {
                    val activeNetworkInfo = try {
                        connectivityManager!!.activeNetworkInfo
                    } catch (e: RuntimeException) {
                        // keeps reporting connected when the state cannot be read
                        return@run
                    }
                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
                        connected = false
                    }
                }
                monitor.package__2 = connected
                // Compares the value read before the update with the freshly stored one, so an
                // unchanged state does nothing further.
                if (wasConnected != (target as com.bumptech.glide.manager.c_2).package__2) {
                    if (Log.isLoggable("ConnectivityMonitor", 3)) {
                        (target as com.bumptech.glide.manager.c_2).package__2
                    }
                    val changedMonitor = target as com.bumptech.glide.manager.c_2
                    val listener = changedMonitor.final_
                    if (changedMonitor.package__2) {
                        // The retry runs under the lock of the listener's package__2 object, so it
                        // cannot overlap another block holding that same lock.
                        synchronized(listener.package__2 as m_2) {
                            (listener.final_ as AdvertiserHub).retryPending()
                        }
                    }
                }
                return
            }
            3 -> {
                val owner = target as i2
                owner.if_.post(j_2(owner, 16))
                return
            }
            // Derives a network type code and reports it to the u observer; a missing
            // ConnectivityManager or a SecurityException gives 0, and a missing or disconnected
            // network gives 1.
            4 -> {
                val connectivityManager = context!!.getSystemService("connectivity") as ConnectivityManager?
                // network type code of the active connection
                val networkType: Int = run {
                    if (connectivityManager == null) {
                        return@run 0
                    }
                    val activeNetworkInfo = try {
                        connectivityManager.activeNetworkInfo
                    } catch (e: SecurityException) {
                        return@run 0
                    }
                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
                        return@run 1
                    }
                    // type and subtype are the platform's ConnectivityManager and TelephonyManager
                    // codes; for example a connected type 0 network with subtype 13 gives 5,
                    // subtype 20 gives 9 or 0 depending on d0.do_, and type 1 gives 2.
                    when (activeNetworkInfo.type) {
                        0, 4, 5 -> when (activeNetworkInfo.subtype) {
                            1, 2 -> 3
                            3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 17 -> 4
                            13 -> 5
                            18 -> 2
                            20 -> if (d0.do_ >= 29) 9 else 0
                            else -> 6
                        }
                        1 -> 2
                        6 -> 5
                        9 -> 7
                        else -> 8
                    }
                }
                // For code 5 with d0.do_ at least 31, a telephony callback wrapping the observer
                // is registered on the main executor and unregistered right away; if either call
                // throws a RuntimeException, 5 is reported directly instead.
                if (d0.do_ >= 31 && networkType == 5) {
                    val observer = target as u
                    try {
                        val telephonyManager = context.getSystemService("phone") as TelephonyManager
                        val callback = t(observer)
                        telephonyManager.registerTelephonyCallback(
                            context.mainExecutor,
                            callback
                        )
                        telephonyManager.unregisterTelephonyCallback(
                            callback
                        )
                    } catch (e: RuntimeException) {
                        u.do_(5, observer)
                    }
                } else {
                    // Every other case reports the computed code straight away.
                    u.do_(networkType, target as u)
                }
                return
            }
            // While target's if_() is false the receiver stays registered and waits for the next
            // broadcast; once it is true, FirebaseInstanceId.new_ runs with 0L, this receiver
            // unregisters through target's do_() and target is cleared.
            5 -> {
                val task = target as l_2?
                if (task != null && task.if_()) {
                    FirebaseInstanceId.break_
                    FirebaseInstanceId.new_(target as l_2, 0L)
                    (target as l_2).do_().unregisterReceiver(
                        this
                    )
                    target = null
                }
                return
            }
            // Same one-shot pattern as kind 5, calling FirebaseMessaging.if_ instead.
            6 -> {
                val task = target as l_2?
                if (task != null && task.if_()) {
                    FirebaseMessaging.if_(target as l_2, 0L)
                    (target as l_2).do_().unregisterReceiver(
                        this
                    )
                    target = null
                }
                return
            }
            7 -> {
                // Only the video player's own finish action closes the activity; other actions and
                // a null intent are ignored.
                if (intent != null && "com.pubmatic.sdk.webrendering.mraid.POBVideoPlayerActivity.finish" == intent.action) {
                    (target as POBVideoPlayerActivity).finish()
                }
                return
            }
            8 -> {
                // Acts only when the intent's RendererIdentifier extra, 0 if absent, equals the
                // activity's final_; a null intent throws.
                if (intent!!.getIntExtra("RendererIdentifier", 0) == (target as POBFullScreenActivity).final_) {
                    val fullScreenActivity = target as POBFullScreenActivity
                    val action = intent.action
                    // POB_CLOSE finishes the activity, and POB_BACK_PRESS stores the
                    // EnableBackPress extra, false if absent, in strictfp_; other actions change
                    // nothing.
                    if (action == POBFullScreenActivity.ACTIONS.POB_CLOSE.name) {
                        fullScreenActivity.finish()
                    } else if (action == POBFullScreenActivity.ACTIONS.POB_BACK_PRESS.name) {
                        fullScreenActivity.strictfp_ =
                            intent.getBooleanExtra("EnableBackPress", false)
                    }
                }
                return
            }
            9 -> {
                if (context == null || intent == null) {
                    return
                }
                val action = intent.action
                // The hash comparison is a cheap prefilter; the action must also equal the reset
                // string exactly, the helper's private_ and package__2 must both be false and its
                // c must equal the namespace extra before goto_() runs.
                if (action != null && action.hashCode() == -1500940653 && action == "com.tonyodev.fetch2.action.QUEUE_BACKOFF_RESET" &&
                    !(target as com.tonyodev.fetch2.helper.d).private_ &&
                    !(target as com.tonyodev.fetch2.helper.d).package__2 &&
                    (target as com.tonyodev.fetch2.helper.d).c == intent.getStringExtra(
                        "com.tonyodev.fetch2.extra.NAMESPACE"
                    )
                ) {
                    (target as com.tonyodev.fetch2.helper.d).goto_()
                }
                return
            }
            else -> {
                // Any kind without its own branch treats target as a GroupSource.
                GroupSource.notifyReceived(target as GroupSource)
                return
            }
        }
    }

    companion object {
        /**
         * Equals the first kind onReceive() handles, which shares its branch with kind 1.
         */
        @JvmField
        val FIRST_KIND = 0
    }
}
