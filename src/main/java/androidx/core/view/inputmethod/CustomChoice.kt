/*
 * Adapts a single `target` object to many unrelated callback interfaces so that one instance can
 * be handed to each of them. Each override casts `target` to the type that callback expects and
 * forwards the call. `kind` picks the branch only in `accept`, `apply`, `releaseOutputBuffer`,
 * `execute` and `try_`; the other overrides ignore it. The class keeps no state beyond these two
 * constructor values, so the creator must pair each `kind` with a matching `target` type. The
 * longer paths are: turning keyboard-committed content into a `ContentInfoCompat`, a gzip JSON
 * POST with manual redirect handling, grouping cursor rows into a map, database work for kinds 21
 * to 23, and detecting the start of a zoom.
 */
package androidx.core.view.inputmethod

import android.content.ClipData
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.Log
import android.view.Display
import android.view.MenuItem
import android.view.View
import androidx.core.os.CancellationSignal
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.SpecialEffectsController
import com.ads.config.optimizer.OptimizerConfigImpl
import com.amazon.aps.ads.activity.ApsInterstitialActivity
import com.amazon.device.ads.DTBMRAIDCloseButtonListener
import com.brivirel.ads.OptimizerExtended
import com.brivirel.ads.OptimizerInitListener
import com.brivirel.scanner.app.R
import com.brivirel.scanner.basescanner.recycler.findCenteredPosition
import com.brivirel.scanner.camera.preview.CameraDocumentPreviewFragment
import com.brivirel.scanner.camera.preview.adapter.CameraPreviewViewHolder
import com.brivirel.scanner.editor.state.CropState
import com.brivirel.scanner.editor.state.EditModeState
import com.brivirel.scanner.editor.state.PreviewEditMode
import com.brivirel.scanner.preview.adapter.PreviewViewHolder
import com.brivirel.scanner.rewarded.RewardedEmitterListener
import com.brivirel.scanner.rewarded.RewardedEventBus
import com.applovin.exoplayer2.dispatch.v
import com.applovin.exoplayer2.c.i_2
import com.applovin.exoplayer2.i.c_2
import com.applovin.exoplayer2.i.d_2
import com.applovin.exoplayer2.m.m_2
import com.applovin.impl.privacy.a.c
import com.applovin.mobileads.OptimizedInterstitial
import com.applovin.mobileads.OptimizedRewardedInterstitial
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.dormevan.spidersense.data.storageManager.internal.ResultBuilder
import com.github.chrisbanes.photoview.f
import com.google.android.datatransport.cct.internal.x
import com.google.android.datatransport.runtime.scheduling.jobscheduling.g_2
import com.google.android.datatransport.runtime.scheduling.persistence.k_2
import com.google.android.datatransport.runtime.t
import com.google.android.datatransport.runtime.time.e_2
import com.google.android.exoplayer2.f0
import com.google.android.exoplayer2.t0
import com.google.android.exoplayer2.util.h_2
import com.google.android.material.navigation.l_2
import com.google.firebase.encoders.EncodingException
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.p_2
import io.reactivex.r_2
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import kotlin.jvm.internal.Ref

/**
 * Nothing is checked at construction; a mismatched `target` only fails with ClassCastException
 * when a callback that casts it is invoked.
 */
class CustomChoice(
    val target: Any,
    val kind: Int
) : InputConnectionCompat.OnCommitContentListener,
    CancellationSignal.OnCancelListener,
    Consumer<Any?>,
    DTBMRAIDCloseButtonListener,
    AppLovinSdk.SdkInitializationListener,
    Action,
    l_2,
    f,
    r_2,
    com.applovin.exoplayer2.e.a_2.d,
    i_2.a_2<i_2>,
    m_2.b.a_2,
    c.a_2,
    com.google.android.datatransport.runtime.synchronization.a_2<Any?>,
    com.google.android.datatransport.runtime.scheduling.persistence.i_2<Any?, Any?>,
    h_2<Any?>,
    com.google.android.exoplayer2.util.i_2<Any?> {


    override fun onCommitContent(inputContentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean {
        // A `target` that is not a View makes the commit throw instead of returning false.
        val view = target as View;
        // Build up the extras Bundle, reusing the one supplied to us if it exists.
        var extras = opts
        // Permission is requested only on API 25+ when the read-URI flag is set. If
        // `inputContentInfo.do_.for_()` throws, the content is rejected with false and nothing is
        // delivered.
        if (Build.VERSION.SDK_INT >= 25 && (flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                inputContentInfo.do_.for_()
            } catch (e: Exception) {
                return false
            }
            val contentInfo = inputContentInfo.do_.do_() as Parcelable?
            extras = if (opts == null) Bundle() else Bundle(opts)
            extras.putParcelable(
                "androidx.core.view.extra.INPUT_CONTENT_INFO",
                contentInfo
            )
        }

        // Bundle the content that we are receiving into a ClipData.
        val inputContentInfoImpl = inputContentInfo.do_
        // The clip holds exactly one item, built from `inputContentInfoImpl.if_()` and labelled
        // with the impl's description.
        val item = ClipData.Item(inputContentInfoImpl.if_())
        val clip = ClipData(inputContentInfo.do_.getDescription(), item)

        // Build a new ContentInfoCompat from the above pieces, and pass it on to
        // receiveContent.
        val payload = ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD)
        payload.new_(inputContentInfoImpl.new_())
        // When the permission branch was skipped, `extras` is still the caller's `opts` unchanged,
        // possibly null.
        payload.if_(extras)
        // Returns true only when `ViewCompat.static_` returns null for the built payload; any
        // non-null result is reported as not consumed.
        return ViewCompat.static_(view, payload.do_()) == null
    }


    override fun onCancel() {
        (target as SpecialEffectsController.Operation).do_()
    }

    /**
     * Adds the listener to the shared `RewardedEventBus` list and also stores it in the ref, so
     * the creator can reach the same instance later; nothing in this method removes it from the
     * bus.
     */
    override fun if_(emitter: p_2) {
        val ref = target as Ref.ObjectRef<Any?>
        val listener = RewardedEmitterListener(emitter)
        RewardedEventBus.instance.listeners.add(listener)
        ref.element = listener
    }


    override fun onDefaultDisplayChanged(display: Display?) {
        m_2.do_(target as m_2, display)
    }


    override fun new_(
        listener: Any?,
        flags: com.google.android.exoplayer2.util.g_2?
    ) {
        (listener as t0).do_()
    }

    /**
     * Kind 2 treats `value` as a nullable Int, kind 18 as a nullable Boolean, and every other kind
     * goes to the rewarded interstitial path with a nullable Boolean.
     */
    override fun accept(value: Any?) {
        when(kind){

            2-> OptimizerConfigImpl.onCachedConfigSignal(
                target as OptimizerConfigImpl,
                value as Int?
            )
            18-> OptimizedInterstitial.if_(
                target as OptimizedInterstitial,
                value as Boolean?
            )
            else -> OptimizedRewardedInterstitial.do_(
                target as OptimizedRewardedInterstitial,
                value as Boolean?
            )

        }
    }


    override fun onFlowCompleted(flow: com.applovin.impl.privacy.a.a_2) {
        c.if_(target as c, flow)
    }

    /**
     * Kind 20 performs a network upload and returns a response object; every other kind folds a
     * cursor into `target`'s map and returns null.
     */
    override fun apply(input: Any?): Any? {
        when(kind){

            20-> {
                val backend = target as com.google.android.datatransport.cct.d
                val request = input as com.google.android.datatransport.cct.b
                val url = request.do_
                if (Log.isLoggable(
                        com.google.mlkit.vision.common.internal.c.extends_("CctTransportBackend"),
                        Log.INFO
                    )
                ) {
                    String.format("Making request to: %s", url)
                }
                val connection = request.do_.openConnection() as HttpURLConnection
                // The connect timeout is fixed at 30000 ms, while the read timeout comes from the
                // backend's `else_` field. Redirects are turned off so that 301, 302 and 307 can
                // be handled explicitly below.
                connection.connectTimeout = 30000
                connection.readTimeout = backend.else_
                connection.doOutput = true
                connection.instanceFollowRedirects = false
                connection.requestMethod = "POST"
                connection.setRequestProperty(
                    "User-Agent",
                    String.format("datatransport/%s android/", "3.3.0")
                )
                // The request body is gzip-compressed JSON, and a gzip response is accepted in
                // return.
                connection.setRequestProperty("Content-Encoding", "gzip")
                connection.setRequestProperty("Content-Type", "application/json")
                connection.setRequestProperty("Accept-Encoding", "gzip")
                val apiKey = request.for_
                // The API key header is sent only when the request carries one.
                if (apiKey != null) {
                    connection.setRequestProperty("X-Goog-Api-Key", apiKey)
                }
                // Only failures while sending the body are mapped to error responses.
                try {
                    // The nested `use` blocks close the gzip stream before the output stream,
                    // which writes the gzip trailer before the response code is read.
                    // ConnectException and UnknownHostException are subclasses of IOException, so
                    // they must stay above the IOException catch; otherwise they would be reported
                    // as 400 instead of 500.
                    connection.outputStream.use { outputStream ->
                        GZIPOutputStream(outputStream).use { gzipOutputStream ->
                            backend.do_.final_(
                                BufferedWriter(OutputStreamWriter(gzipOutputStream)),
                                request.if_
                            )
                        }
                    }
                } catch (e: ConnectException) {
                    com.google.mlkit.vision.common.internal.c.extends_("CctTransportBackend")
                    return com.google.android.datatransport.cct.c(500, null, 0L)
                } catch (e: UnknownHostException) {
                    com.google.mlkit.vision.common.internal.c.extends_("CctTransportBackend")
                    return com.google.android.datatransport.cct.c(500, null, 0L)
                } catch (e: EncodingException) {
                    com.google.mlkit.vision.common.internal.c.extends_("CctTransportBackend")
                    return com.google.android.datatransport.cct.c(400, null, 0L)
                } catch (e: IOException) {
                    com.google.mlkit.vision.common.internal.c.extends_("CctTransportBackend")
                    return com.google.android.datatransport.cct.c(400, null, 0L)
                }
                // Reading the response code sits outside the try, so an IOException here
                // propagates to the caller rather than being mapped to a status.
                val responseCode = connection.responseCode
                if (Log.isLoggable(
                        com.google.mlkit.vision.common.internal.c.extends_("CctTransportBackend"),
                        Log.INFO
                    )
                ) {
                    String.format("Status Code: %d", responseCode)
                }
                com.google.mlkit.vision.common.internal.c.native_(
                    "CctTransportBackend",
                    "Content-Type: %s",
                    connection.getHeaderField("Content-Type")
                )
                com.google.mlkit.vision.common.internal.c.native_(
                    "CctTransportBackend",
                    "Content-Encoding: %s",
                    connection.getHeaderField("Content-Encoding")
                )
                // Any status other than 200 or the three redirect codes returns at once with a
                // next-request time of 0; for example, 503 gives `c(503, null, 0)`.
                if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                    if (responseCode != 200) {
                        return com.google.android.datatransport.cct.c(
                            responseCode,
                            null,
                            0L
                        )
                    }
                    // The body is unzipped only when the response header says gzip; otherwise the
                    // raw stream is parsed.
                    connection.inputStream.use { inputStream ->
                        val inputStream2 =
                            if ("gzip" == connection.getHeaderField("Content-Encoding")) GZIPInputStream(
                                inputStream
                            ) else inputStream
                        inputStream2.use { stream ->
                            val nextRequestMillis = x.do_(BufferedReader(InputStreamReader(stream))).do_
                            return com.google.android.datatransport.cct.c(
                                responseCode,
                                null,
                                nextRequestMillis
                            )
                        }
                    }
                }
                // This is reached only for 301, 302 or 307. The redirect target comes from the
                // Location header, and `URL(null)` throws MalformedURLException if that header is
                // absent.
                val location = connection.getHeaderField("Location")
                return com.google.android.datatransport.cct.c(
                    responseCode,
                    URL(location),
                    0L
                )
            }

            else ->{
                val map = target as MutableMap<Any?, Any?>
                val cursor = input as Cursor
                // Reads from the cursor's current position to the end without closing it. Rows are
                // grouped by the long in column 0, with columns 1 and 2 forming each entry. For
                // example, rows (5,a,b), (5,c,d), (7,e,f) leave key 5 with two entries and key 7
                // with one.
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(0)
                    var set = map[id] as MutableSet<Any?>?
                    if (set == null) {
                        // A key's set is created lazily on its first row, and rows sharing that
                        // key then add to the same set.
                        set = HashSet()
                        map[id] = set
                    }
                    set.add(
                        com.google.android.datatransport.runtime.scheduling.persistence.j_2(
                            cursor.getString(1),
                            cursor.getString(2)
                        )
                    )
                }
                return null
            }
        }
        }

    override fun useCustomButtonUpdated() {
        val activity = target as ApsInterstitialActivity;
        // The work is posted to the main looper, so it runs on a later main-thread turn even when
        // this callback already runs on the main thread.
        val handler = Handler(Looper.getMainLooper())
        handler.post(androidx.compose.material.ripple.a_2(activity, 10))
    }

    override fun releaseOutputBuffer(buffer: i_2) {
        when(kind){
            // Kind 14 passes the buffer to a static helper together with `target`; other kinds
            // call `releaseOutputBuffer` on `target` directly.
            14 -> c_2.do_(target as c_2 , buffer as com.applovin.exoplayer2.i.k_2)
            else -> (target as d_2).releaseOutputBuffer(buffer as com.applovin.exoplayer2.i.k_2)

        }

    }

    override fun for_(item: MenuItem): Boolean {
        val fragment = target as CameraDocumentPreviewFragment
        // While the view model is busy, every menu item is ignored.
        if (fragment.viewModel.isBusy()) {
            return false
        }
        when (item.itemId) {
            // Retake does nothing if the binding or pager is null. Otherwise the centered page
            // becomes the selected position, and the analytics event fires only for an index
            // inside the page list. For example, with 3 pages, index 3 or -1 records the selection
            // but sends no event.
            R.id.menuRetake -> fragment.binding?.viewPager?.let { recyclerView ->
                val newCurrentPosition: Int = recyclerView.findCenteredPosition()
                fragment.viewModel.selectedPosition = newCurrentPosition
                val pages = fragment.viewModel.pages.new_() as List<*>?
                if (newCurrentPosition < (pages ?: emptyList<Any?>()).size && newCurrentPosition > -1) {
                    fragment.sendAnalyticsEvent(newCurrentPosition)
                }

            }

            R.id.menuRotate -> fragment.viewModel.setEditState(EditModeState(PreviewEditMode.Rotate))
            R.id.menuCrop -> fragment.viewModel.setEditState(CropState)
            R.id.menuColor -> fragment.viewModel.setEditState(EditModeState(PreviewEditMode.Filter))
            R.id.menuTune -> fragment.viewModel.setEditState(EditModeState(PreviewEditMode.Tune))
        }
        // Returns false on every path, including after an item was handled.
        return false
    }

    override fun execute(): Any? {
        when(kind){
            21 -> {
                val store = target as k_2
                // The cutoff is the current value from `final_` minus `volatile_.new_`, and it is
                // passed with the store into the callback run by `case_`.
                val cutoff = (store.final_ as e_2).do_() - store.volatile_.new_
                return store.case_(com.applovin.exoplayer2.a.l_2(store, cutoff, 1)) as Int
            }
            22 -> {
                val store = (target as g_2).this_ as k_2
                store.case_(com.google.android.datatransport.runtime.scheduling.persistence.h_2(store, 0))
                return null
            }
            23->{
                val store = target as k_2
                val builder = ResultBuilder(2)
                val hashMap = HashMap<Any?, Any?>()
                val db = store.do_()
                // The `finally` block ends the transaction on every path. It is marked successful
                // only if the query and the `k_2.native_` mapping both complete, so a failure in
                // either ends it without success.
                db.beginTransaction()
                return try {
                    val rawQuery = db.rawQuery(
                        "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                        arrayOf()
                    )
                    // The cursor is handed to `k_2.native_` together with a callback that closes
                    // over the store, the map and the builder.
                    val result = k_2.native_(rawQuery,
                        v(store, hashMap, builder, 7)) as com.google.android.datatransport.runtime.firebase.transport.a_2
                    db.setTransactionSuccessful()
                    result
                } finally {
                    db.endTransaction()
                }
            }
            else -> {
                // Reads a collection of `t` values from the store and calls the task's `for_`
                // object once per value, passing 1 and false. An empty collection makes no calls.
                val task = target as com.google.android.datatransport.runtime.scheduling.jobscheduling.h_2
                val store = task.if_ as k_2
                val contexts = store.case_(androidx.compose.foundation.gestures.snapping.a_2(28)) as Iterable<t>
                for (context in contexts) {
                    (task.for_ as com.google.android.datatransport.runtime.scheduling.jobscheduling.c)
                        .do_(context, 1, false)
                }
                return null
            }

        }

    }


    override fun invoke(listener: Any?) {
        val f0_ = target as f0
        (listener as t0).final_(f0_)
    }

    override fun onSdkInitialized(configuration: AppLovinSdkConfiguration) {
        OptimizerExtended.onSdkInitialized(target as OptimizerInitListener, configuration)
    }

    override fun timeUsToTargetTime(timeUs: Long): Long {
        return (target as com.applovin.exoplayer2.e.p_2).an(timeUs)
    }

    /**
     * Ignores `target` and `kind` and emits only the fixed message.
     */
    override fun run() {
        timber.log.c.do_.new_("LdTrack value was not provided from external AB test tool")
    }

    /**
     * Kind 10 handles the camera preview holder; other kinds handle the page preview holder.
     */
    override fun try_(scale: Float) {
        when(kind){
            10->{
                val holder = target as CameraPreviewViewHolder
                // Fire once when zooming in from the default scale.
                if (holder.initialScale == 1f && scale > 1f) {
                    holder.dataItem.onZoomStart?.invoke()
                }
                // The scale is stored after the check, so the next call compares against this
                // value.
                holder.initialScale = scale
            }
            else -> {
                val holder = target as PreviewViewHolder
                // This uses the same exact-1 rule as the camera branch, but `onZoomIn` is called
                // without a null check.
                if (holder.lastScale == 1f && scale > 1f) {
                    holder.dataItem.onZoomIn.invoke()
                }
                holder.lastScale = scale
            }
        }
    }

}
