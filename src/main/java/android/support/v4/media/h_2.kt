/*
 * Packs many unrelated small jobs into one Runnable: each instance stores an integer kind and two
 * untyped objects, target and argument, and run() switches on kind to a handler that casts those
 * two objects to the types that job expects. The jobs include billing-listener callbacks, future
 * and task completion, reference-queue cleanup, a serial task queue step, viewability script
 * loading, a JavaScript monitor bridge, media player setup, XML parsing and file downloads with
 * per-slice progress. Instances share no state with each other; they act only on the objects
 * passed in and on static fields of other classes. If the objects do not match what the kind
 * expects, the job fails at its first cast.
 */
package android.support.v4.media

import android.app.ProgressDialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Process
import android.view.Surface
import app.internal.shared.lib.billing.listeners.BillingListener
import app.internal.shared.lib.core.common.ValueChecks
import app.internal.shared.lib.core.tasks.TaskQueue
import com.android.billingclient.api.a0
import com.android.billingclient.api.d0
import com.android.billingclient.api.q_2
import com.android.billingclient.api.r_2
import com.android.billingclient.api.w
import com.brivirel.android.billing.gp.listeners.PurchaseResultMapper
import com.brivirel.android.sessiontracker.stats.ValueHolder
import com.brivirel.ktandroid.dialog.ProgressDialogFragment
import com.brivirel.scanner.library.LibraryFragment
import com.brivirel.scanner.library.adapter.SelectionState
import com.brivirel.scanner.priceincrease.PriceIncreaseListener
import com.google.android.exoplayer2.upstream.p_2
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.internal.play_billing.zzu
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.FutureCallback
import com.google.crypto.tink.internal.u
import com.google.mlkit.common.MlKitException
import com.google.mlkit.common.sdkinternal.PhantomCleanable
import com.pubmatic.sdk.common.log.POBLog
import com.pubmatic.sdk.common.network.s
import com.pubmatic.sdk.monitor.POBMonitor
import com.safedk.android.utils.Logger
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.database.DownloadInfo
import com.tonyodev.fetch2.exception.FetchException
import com.tonyodev.fetch2core.DownloadBlockInfo
import java.io.IOException
import java.io.RandomAccessFile
import java.io.StringReader
import java.lang.ref.ReferenceQueue
import java.util.Objects
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicReference
import javax.xml.parsers.DocumentBuilderFactory
import org.json.JSONObject
import org.xml.sax.InputSource

/** Runnable whose work is selected by [kind]. */
class h_2 : Runnable {
    /**
     * Selects the job that run() performs. Any value without its own branch, such as 23 or
     * anything above 28, falls to the final branch, which treats argument as a list of downloads.
     */
    @JvmField
    val kind: Int

    /**
     * The object the job acts on. Its runtime type depends on kind, and each handler casts it
     * without checking first.
     */
    @JvmField
    val target: Any?

    @JvmField
    val argument: Any?

    constructor(target: com.pubmatic.sdk.common.viewability.a_2?, argument: String?) {
        kind = 17
        this.target = target
        this.argument = argument
    }

    /**
     * Takes argument before target. The third constructor takes them in the opposite order, so
     * callers must match the order they use.
     */
    constructor(argument: Any?, target: Any?, kind: Int) {
        this.kind = kind
        this.argument = argument
        this.target = target
    }

    constructor(target: Any?, argument: Any?, kind: Int, i: Int) {
        this.kind = kind
        this.target = target
        this.argument = argument
    }

    /**
     * Does nothing if the new state has the same selectionMode as the adapter's current state, and
     * in that case the new state is not stored. When entering selection mode, every row except the
     * one at position is refreshed. For example, with 10 items and position 3, rows 0 to 2 are
     * notified, then rows 4 to 9 (count 10 - 3 - 1 = 6). With position 9, the second range is
     * skipped because next equals the size. When leaving selection mode, the whole list is
     * refreshed.
     */
    private fun updateAdapterSelection() {
        val adapter = (target as LibraryFragment).adapter
        val newState = argument as SelectionState
        val wasSelectionMode = adapter.selectionState.selectionMode
        val selectionMode = newState.selectionMode
        if (selectionMode != wasSelectionMode) {
            adapter.selectionState = newState
            if (selectionMode) {
                val position = newState.position
                adapter.notifyItemRangeChanged(0, position)
                val next = position + 1
                val items = adapter.items
                if (next < items.size) {
                    adapter.notifyItemRangeChanged(next, items.size - position - 1)
                }
            } else {
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Passes the same a0.const_ result both to the log call on client.case_ and to the listener,
     * together with the value from zzu.zzk().
     */
    private fun acknowledgeBillingResult() {
        val client = target as com.android.billingclient.api.d
        val listener = argument as r_2
        val logger = client.case_
        val result = a0.const_
        logger.h(u.while_(24, 9, result))
        listener.do_(result, zzu.zzk())
    }

    private fun runWithBackgroundPriority() {
        // Priority 10 is Android's background level. It applies to the calling thread and is not
        // restored after the wrapped runnable returns.
        Process.setThreadPriority(10)
        (target as Runnable).run()
    }

    @Suppress("UNCHECKED_CAST")
    private fun completeFutureCallback() {
        val value: Any?
        try {
            value = p_2.interface_(target as Future<*>)
        } catch (e: ExecutionException) {
            (argument as FutureCallback<Any?>).onFailure(e.cause)
            return
        } catch (e: RuntimeException) {
            (argument as FutureCallback<Any?>).onFailure(e)
            return
        } catch (e: Error) {
            (argument as FutureCallback<Any?>).onFailure(e)
            return
        }
        (argument as FutureCallback<Any?>).onSuccess(value)
    }

    private fun reportCrashlyticsSettings() {
        com.google.firebase.crashlytics.internal.common.p_2.do_(
            argument as com.google.firebase.crashlytics.internal.common.p_2,
            target as com.google.firebase.crashlytics.internal.settings.c_2
        )
    }

    private fun logComponentIntent(): Nothing {
        val debug = k_2.if_
        val argument = this.argument
        if (!debug) {
            (argument as i_2).do_()
            throw NullPointerException()
        }
        Objects.toString(target as ComponentName?)
        toString()
        ValueChecks.check((argument as i_2).final_)
        throw NullPointerException()
    }

    private fun cancelIfRunning() {
        // Acts only if the future is still running, so a finished or already cancelled task
        // neither logs nor triggers the timeout callback. cancel(true) also interrupts the running
        // thread. A null callback is allowed and skipped.
        val future = target as Future<*>
        val onTimeout = argument as Runnable?
        if (!future.isDone && !future.isCancelled) {
            future.cancel(true)
            zzb.zzj("BillingClient", "Async task is taking too long, cancel it!")
            if (onTimeout != null) {
                onTimeout.run()
            }
        }
    }

    private fun drainReferenceQueue() {
        // Blocks on the queue until the argument set becomes empty. Each dequeued reference is
        // acted on only if it can still be removed from its own trackedSet, so each cleanup action
        // runs at most once. The reference is cleared before its action runs. Interrupts are
        // swallowed, so the loop keeps waiting.
        val referenceQueue = target as ReferenceQueue<*>
        val references = argument as Set<*>
        while (!references.isEmpty()) {
            try {
                val reference = referenceQueue.remove() as PhantomCleanable
                if (!reference.trackedSet.remove(reference)) {
                    continue
                }
                reference.clear()
                reference.action.run()
            } catch (e: InterruptedException) {
            }
        }
    }

    private fun notifyPurchaseResponse() {
        // Logs the a0.const_ result and then delivers a null purchase list to the listener, which
        // must be a BillingListener.
        val client = target as com.android.billingclient.api.d
        val listener = argument as q_2
        client.case_.h(u.while_(24, 11, a0.const_))
        (listener as BillingListener).deliverPurchases(null)
    }

    private fun dispatchToBroadcastListener() {
        val client = target as com.android.billingclient.api.d
        val result = argument as com.android.billingclient.api.k_2
        // Reads the listener field twice rather than caching it. If no listener is set, only a
        // warning is logged and the result is dropped.
        if ((client.new_.package__2 as d0).do_ != null) {
            (client.new_.package__2 as d0).do_.for_(result, null)
        } else {
            zzb.zzj("BillingClient", "No valid listener is set in BroadcastManager")
        }
    }

    private fun notifyListenerWithEmptyList() {
        val client = target as com.android.billingclient.api.d
        val listener = argument as PurchaseResultMapper
        val logger = client.case_
        val result = a0.const_
        logger.h(u.while_(24, 7, result))
        // A new empty list is passed each time, so the listener receives its own mutable list.
        listener.onPurchasesResult(result, ArrayList<Any?>())
    }

    private fun initMonitor() {
        // Any Exception thrown while constructing or initializing the monitor is caught here. Its
        // message is read and then discarded, so failures are silent.
        try {
            POBMonitor(target as com.pubmatic.sdk.monitor.h_2, null).init(argument as String)
        } catch (exception: Exception) {
            exception.message
        }
    }

    private fun broadcastToJavascript() {
        (argument as com.pubmatic.sdk.monitor.n_2).evaluateJavascript(
            String.format("pmMonitor.broadcast('%s')", target as String),
            com.pubmatic.sdk.monitor.k_2()
        )
    }

    private fun notifyConsumeResponse() {
        val client = target as com.android.billingclient.api.d
        val listener = argument as BillingListener
        val logger = client.case_
        val result = a0.const_
        logger.h(u.while_(24, 3, result))
        listener.deliverResult(result)
    }

    private fun setSurfaceOnPlayer() {
        val player = argument as com.pubmatic.sdk.video.player.e_2
        // for_() is called before the check, so it runs even when no media player exists or the
        // surface is invalid. Those two cases return silently, and a rejected surface is only
        // logged.
        player.for_()
        if (player.do_ != null) {
            val surface = target as Surface
            if (surface.isValid) {
                try {
                    player.do_.setSurface(surface)
                } catch (illegalArgumentException: IllegalArgumentException) {
                    POBLog.error(
                        "POBMediaPlayer",
                        "Unable to set surface to media player. Reason - " + illegalArgumentException.message
                    )
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun runMlKitCallable() {
        val callable = target as Callable<*>
        val taskCompletionSource = argument as TaskCompletionSource<Any?>
        val result: Any?
        try {
            result = callable.call()
        } catch (mlKitException: MlKitException) {
            taskCompletionSource.setException(mlKitException)
            return
        } catch (exception: Exception) {
            taskCompletionSource.setException(
                MlKitException("Internal error has occurred when executing ML Kit tasks", exception)
            )
            return
        }
        taskCompletionSource.setResult(result)
    }

    private fun updateDialogProgress() {
        (argument as ProgressDialog).setProgress((target as ProgressDialogFragment).progress)
    }

    @Suppress("UNCHECKED_CAST")
    private fun runGuardedTask() {
        val queue = target as TaskQueue
        val task = argument as Runnable
        Preconditions.checkState(
            (queue.runningThread as AtomicReference<Any?>).getAndSet(Thread.currentThread()) as Thread? == null
        )
        // Both exit paths clear runningThread before calling runNext, so the next task can pass
        // the same check. On failure, any error raised during that cleanup is attached as
        // suppressed, and the task's own throwable is rethrown.
        try {
            task.run()
        } catch (throwable: Throwable) {
            try {
                (queue.runningThread as AtomicReference<Any?>).set(null)
                queue.runNext()
            } catch (suppressed: Throwable) {
                throwable.addSuppressed(suppressed)
            }
            throw throwable
        }
        (queue.runningThread as AtomicReference<Any?>).set(null)
        queue.runNext()
    }

    private fun notifyListenerWithNull() {
        val client = target as com.android.billingclient.api.d
        val listener = argument as w
        val logger = client.case_
        val result = a0.const_
        logger.h(u.while_(24, 8, result))
        (listener as PriceIncreaseListener).onDetailsResult(result, null)
    }

    /**
     * The static c_2.try_ always ends up holding the chosen script text, even when it is null. If
     * finally_ returns true, the text comes from n_2.abstract_ with cache.if_ and "omsdk-v1.js",
     * and a kind-17 job is posted only if that text is non-empty. Otherwise the target string
     * itself is stored and posted unconditionally.
     */
    private fun loadOmSdkScript() {
        val script = target as String
        val loadFromAssets = com.pubmatic.sdk.common.utility.n_2.finally_(script)
        val argument = this.argument
        if (loadFromAssets) {
            val request = argument as s
            val cache = request.package__2 as com.pubmatic.sdk.common.cache.c_2
            val viewability = request.final_ as com.pubmatic.sdk.common.viewability.a_2
            val assetScript = com.pubmatic.sdk.common.utility.n_2.abstract_(cache.if_, "omsdk-v1.js")
            com.pubmatic.sdk.common.cache.c_2.try_ = assetScript
            if (assetScript != null && !assetScript.isEmpty()) {
                val cachedScript = com.pubmatic.sdk.common.cache.c_2.try_
                com.pubmatic.sdk.common.utility.n_2.volatile_(h_2(viewability, cachedScript))
            }
        } else {
            com.pubmatic.sdk.common.cache.c_2.try_ = script
            val request = argument as s
            val viewability = request.final_ as com.pubmatic.sdk.common.viewability.a_2
            com.pubmatic.sdk.common.utility.n_2.volatile_(h_2(viewability, script))
        }
    }

    override fun toString(): String {
        // Only kind 11 gets a custom description. It appends a new holder containing the callback
        // to the helper's linked list, then moves the tail pointer for_ to that holder. Every
        // other kind uses the default object string.
        return when (kind) {
            11 -> {
                val helper = com.google.common.base.i_2(h_2::class.java.simpleName)
                val callback = argument as FutureCallback<*>
                val holder = ValueHolder()
                helper.for_.next = holder
                helper.for_ = holder
                holder.value = callback
                helper.toString()
            }
            else -> super.toString()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Each branch expects specific runtime types for target and argument. Using the wrong
        // constructor order or kind fails at the branch's first cast.
        when (kind) {
            0 -> logComponentIntent()
            1 -> notifyListenerWithEmptyList()
            2 -> notifyPurchaseResponse()
            3 -> notifyConsumeResponse()
            4 -> notifyListenerWithNull()
            5 -> acknowledgeBillingResult()
            6 -> cancelIfRunning()
            7 -> dispatchToBroadcastListener()
            8 -> updateDialogProgress()
            9 -> updateAdapterSelection()
            10 -> runWithBackgroundPriority()
            11 -> completeFutureCallback()
            12 -> reportCrashlyticsSettings()
            13 -> drainReferenceQueue()
            14 -> runMlKitCallable()
            15 -> runGuardedTask()
            16 -> loadOmSdkScript()
            17 -> (target as com.pubmatic.sdk.common.viewability.a_2).do_(argument as String?)
            18 -> initMonitor()
            19 -> broadcastToJavascript()
            20 -> {
                val context = (argument as com.pubmatic.sdk.monitor.l_2).do_
                // A missing "body" field becomes an empty string, so the share sheet still opens.
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                // application context rather than from an Activity.
                val body = (target as JSONObject).optString("body", "")
                val intent = Intent(Intent.ACTION_SEND)
                intent.putExtra(Intent.EXTRA_TEXT, body)
                intent.setType("text/plain")
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                safedkStartActivity(context.applicationContext, intent)
            }
            21 -> setSurfaceOnPlayer()
            22 -> {
                val player = argument as com.pubmatic.sdk.video.player.e_2
                // The new player is stored before the listeners are set, and the wrapper object
                // receives every callback. Stream type 3 is STREAM_MUSIC. prepare() is synchronous
                // and blocks the thread until the source is ready.
                val mediaPlayer = MediaPlayer()
                player.do_ = mediaPlayer
                mediaPlayer.setOnPreparedListener(player)
                player.do_.setOnCompletionListener(player)
                player.do_.setOnBufferingUpdateListener(player)
                player.do_.setAudioStreamType(3)
                player.do_.setOnErrorListener(player)
                player.do_.setOnInfoListener(player)
                player.do_.setOnVideoSizeChangedListener(player)
                var code = 1
                val message: String
                try {
                    if (player.do_ != null) {
                        player.do_.setDataSource(target as String)
                        com.pubmatic.sdk.video.player.e_2.try_(player)
                        player.do_.prepare()
                    }
                    return
                } catch (e: IOException) {
                    message = e.message ?: return
                    code = -1004
                } catch (e: Exception) {
                    message = e.message ?: return
                }
                player.do_(code, message)
                throw NullPointerException()
            }
            24 -> {
                val parser = argument as com.google.firebase.iid.h_2
                val xml = target as String
                // The request id is captured before parsing so the check in the catch block can
                // compare it.
                val requestId = parser.try_
                try {
                    val source = InputSource(StringReader(xml))
                    val factory = DocumentBuilderFactory.newInstance()
                    // Turning off entity reference expansion keeps external entities in the VAST
                    // text from being expanded into the parsed document.
                    factory.isExpandEntityReferences = false
                    factory.newDocumentBuilder().parse(source).documentElement.normalize()
                    ValueChecks.check(com.pubmatic.sdk.video.vastmodels.b::class.java.newInstance())
                    throw NullPointerException()
                } catch (e: Exception) {
                    POBLog.error("POBXMLParser", e.message)
                    // Only report when no newer request has started in the meantime.
                    if (requestId == parser.try_) {
                        parser.do_(100, "Failed to parse vast response.")
                    }
                }
            }
            25 -> {
                val platformInfo =
                    (argument as com.google.firebase.iid.h_2).if_ as com.google.firebase.platforminfo.c_2?
                if (platformInfo != null) {
                    ValueChecks.check(target)
                    throw NullPointerException()
                }
            }
            26 -> runDownloadTask()
            27 -> {
                // Downloads one slice and stores its downloaded byte count in the slice file.
                try {
                    // Naming the thread is best effort. Any failure while reading the name parts
                    // is ignored and the download still proceeds.
                    val thread: Thread = Thread.currentThread()
                    thread.name = "${(target as com.tonyodev.fetch2.downloader.d).try_().final_}-" +
                        "${(target as com.tonyodev.fetch2.downloader.d).try_().do_}-Slice-" +
                        "${(argument as com.tonyodev.fetch2core.h_2).if_}"
                } catch (e: Exception) {
                }
                val blockInfo = DownloadBlockInfo()
                val slice = argument as com.tonyodev.fetch2core.h_2
                blockInfo.do_ = slice.do_
                blockInfo.final_ = slice.if_
                blockInfo.abstract_ = slice.try_
                blockInfo.package__2 = slice.for_
                blockInfo.private_ = slice.new_
                val downloader = target as com.tonyodev.fetch2.downloader.d
                // The request starts at the slice's start plus the bytes it already has, so an
                // interrupted slice resumes. For example, a start of 1000 with 200 bytes done
                // requests from byte 1200.
                val request = com.bumptech.glide.e_2.e(
                    downloader.try_(),
                    slice.for_ + slice.try_, 0L, null, slice.if_ + 1, 12
                )
                var response: com.tonyodev.fetch2core.c_2? = null
                var file: RandomAccessFile? = null
                try {
                    try {
                        val output = RandomAccessFile(
                            org.slf4j.helpers.c_2.i(
                                com.bumptech.glide.e_2.implements_(slice.do_, slice.if_, downloader.l)
                            ),
                            "rw"
                        )
                        file = output
                        // The flags do_ and final_ are checked before connecting, in the loop
                        // condition, and again inside the lock. This way a stop set from another
                        // thread prevents further writes even in the middle of a chunk.
                        val connection = downloader.g.private_(request, downloader.e)
                        response = connection
                        if (!downloader.final_ && !downloader.do_ && connection != null && connection.if_) {
                            var lastWriteTime = 0L
                            downloader.g.D()
                            val buffer = ByteArray(8192)
                            var read = connection.new_?.read(buffer, 0, 8192) ?: -1
                            // An end value below 1 is treated as 0. remaining is the distance from
                            // the current position to that end.
                            val endByte = if (slice.new_ < 1L) 0L else slice.new_
                            var remaining = endByte - (slice.for_ + slice.try_)
                            var reportTime = System.nanoTime()
                            // When strictfp_ is set, reading continues until the stream ends
                            // regardless of remaining. Otherwise it stops once remaining reaches
                            // 0.
                            while ((downloader.strictfp_ || remaining > 0L) && read != -1 &&
                                !downloader.do_ && !downloader.final_
                            ) {
                                var next: Int
                                // Cuts the last chunk to the slice boundary and sets next to -1 so
                                // the loop ends after writing it. For example, with remaining 100
                                // and a read of 8192, only 100 bytes are written.
                                if (!downloader.strictfp_ && read > remaining) {
                                    read = remaining.toInt()
                                    next = -1
                                } else {
                                    next = read
                                }
                                val count = read
                                val position = slice.for_ + slice.try_
                                // The position and the write happen together under the shared
                                // lock, so slices writing to one output do not interleave. The
                                // stop flags are re-checked after the write before the count is
                                // credited.
                                synchronized(downloader.synchronized_) {
                                    if (!downloader.do_ && !downloader.final_) {
                                        downloader.c?.new_(position)
                                        downloader.c?.throw_(buffer, count)
                                        if (!downloader.do_ && !downloader.final_) {
                                            slice.try_ += count.toLong()
                                            // The slice file is truncated and rewritten each time,
                                            // so it always holds exactly one long: the total bytes
                                            // this slice has downloaded so far.
                                            output.seek(0L)
                                            output.setLength(0L)
                                            output.writeLong(slice.try_)
                                            downloader.abstract_ += count.toLong()
                                        }
                                        val now = System.nanoTime()
                                        lastWriteTime = now
                                        // Progress is sent to the updater only when the t check on
                                        // the last report time, the current time and downloader.h
                                        // passes. reportTime is reset only at that point.
                                        if (org.slf4j.helpers.c_2.t(reportTime, now, downloader.h)) {
                                            if (!downloader.do_ && !downloader.final_) {
                                                blockInfo.abstract_ = slice.try_
                                                val updater = downloader.package__2
                                                if (updater != null) {
                                                    updater.if_(downloader.try_(), blockInfo, downloader.d)
                                                }
                                            }
                                            reportTime = System.nanoTime()
                                        }
                                    }
                                }
                                if (!downloader.do_ && !downloader.final_ && next != -1) {
                                    next = connection.new_?.read(buffer, 0, 8192) ?: -1
                                    if (!downloader.strictfp_) {
                                        // In bounded mode, remaining is recomputed from the
                                        // updated byte count after each new read, before the next
                                        // iteration truncates against it.
                                        remaining = endByte - (slice.for_ + slice.try_)
                                        read = next
                                        continue
                                    }
                                }
                                read = next
                            }
                        } else {
                            // The checks run in a fixed order: a missing response, then an
                            // unsuccessful response, then an unknown error. None of them throws if
                            // a stop flag is already set.
                            if (connection == null && !downloader.do_ && !downloader.final_) {
                                throw FetchException("empty_response_body")
                            }
                            if (connection != null && !connection.if_ && !downloader.do_ && !downloader.final_) {
                                throw FetchException("request_not_successful")
                            }
                            if (!downloader.do_ && !downloader.final_) {
                                throw FetchException("unknown")
                            }
                        }
                    } catch (e: Exception) {
                        // The failure is stored in downloader.a rather than rethrown, so the
                        // caller learns of it through that field.
                        val logger = downloader.i
                        Objects.toString(slice)
                        logger.if_()
                        downloader.a = e
                    }
                } finally {
                    // The response is released and the slice file is closed independently, each
                    // with its own failures only logged. d.do_(downloader) runs on every exit from
                    // this slice.
                    if (response != null) {
                        try {
                            downloader.g.continue_(response)
                        } catch (e: Exception) {
                            downloader.i.if_()
                        }
                    }
                    if (file != null) {
                        try {
                            file.close()
                        } catch (e: Exception) {
                            downloader.i.if_()
                        }
                    }
                    com.tonyodev.fetch2.downloader.d.do_(downloader)
                }
            }
            // The target's do_ object is used as the lock for this step.
            28 -> synchronized((target as com.tonyodev.fetch2.fetch.n_2).do_) {
                ValueChecks.check(argument)
                throw NullPointerException()
            }
            else -> {
                // An empty list does nothing, and in that case target is never cast. Each download
                // is logged and then passed to fetch.final_.catch_.else_.break_ one at a time.
                for (download in argument as List<Download>) {
                    val fetch = target as com.tonyodev.fetch2rx.c_2
                    val logger = fetch.final_.break_
                    Objects.toString(download)
                    logger.do_()
                    fetch.final_.catch_.else_.break_(download)
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun runDownloadTask() {
        // Naming the thread is best effort, and any failure is ignored. The argument must be a
        // DownloadInfo for the name to be set.
        try {
            val thread: Thread = Thread.currentThread()
            thread.name = "${(argument as Download as DownloadInfo).final_}-" +
                "${(argument as Download as DownloadInfo).do_}"
        } catch (e: Exception) {
        }
        val download = argument as Download
        val manager = target as com.tonyodev.fetch2.downloader.a_2
        try {
            try {
                // The file downloader is obtained before taking the lock. It runs only if the map
                // private_ already holds this download's id.
                val fileDownloader = manager.public_(download)
                // Under the manager lock, the delegate is attached and the downloader is
                // registered in both maps. The second map has its own lock. Because run() is
                // called after the lock is released, a long download does not hold the manager
                // lock.
                val started = synchronized(manager.do_) {
                    if (manager.private_.containsKey((download as DownloadInfo).do_)) {
                        fileDownloader.v(
                            com.tonyodev.fetch2.helper.a_2(
                                manager.implements_,
                                manager.synchronized_.else_,
                                manager.transient_,
                                manager.g
                            )
                        )
                        manager.private_.put(download.do_, fileDownloader)
                        val holder = manager.instanceof_
                        val id = download.do_
                        synchronized(holder.lock) {
                            (holder.value as MutableMap<Any?, Any?>).put(id, fileDownloader)
                        }
                        val logger = manager.interface_
                        Objects.toString(download)
                        logger.do_()
                        true
                    } else {
                        false
                    }
                }
                if (started) {
                    fileDownloader.run()
                }
                // a_2.do_(manager, download) is also in the finally block, so it runs on every
                // exit path, including after a failure. Exceptions are logged and not rethrown.
                com.tonyodev.fetch2.downloader.a_2.do_(manager, download)
                manager.f.throws_()
            } catch (e: Exception) {
                val logger = manager.interface_
                Objects.toString(download)
                logger.if_()
            }
        } finally {
            com.tonyodev.fetch2.downloader.a_2.do_(manager, download)
            // The queue backoff reset broadcast is sent on every exit. setPackage limits it to
            // this app, and the namespace extra is attached.
            val intent = Intent("com.tonyodev.fetch2.action.QUEUE_BACKOFF_RESET")
            intent.setPackage(manager.d.packageName)
            intent.putExtra("com.tonyodev.fetch2.extra.NAMESPACE", manager.e)
            manager.d.sendBroadcast(intent)
        }
    }

    companion object {
        @JvmStatic
        fun safedkStartActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
