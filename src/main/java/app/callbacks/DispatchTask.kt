/*
 * Runs one deferred action chosen by the integer kind on three stored values: owner, first and
 * second. Kinds 0 through 28 each have their own branch, and any other value runs the Callable
 * branch at the end. A few branches hold app logic: syncing the stored limit-ad-tracking flag,
 * closing editor previews, storing recognized page text and loading a library thumbnail. Most
 * other branches only cast the values and pass them on to a static method or a listener. The
 * object keeps no state beyond its four constructor fields, so whoever builds it must pair each
 * kind with values of the types that branch casts to.
 */
package app.callbacks

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.webkit.ValueCallback
import android.widget.ImageView
import androidx.room.QueryInterceptorDatabase
import app.StringUtils
import app.prefs.split.AppPreferencesStore
import com.amazon.device.ads.DtbOmSdkSessionManager
import com.brivirel.android.sessiontracker.trigger.SessionTriggerDao
import com.brivirel.scanner.GlideRequests
import com.brivirel.scanner.app.R
import com.brivirel.scanner.camera.preview.CameraDocumentPreviewFragment
import com.brivirel.scanner.camera.preview.adapter.CameraPreviewAdapter
import com.brivirel.scanner.documents.db.BoxStoreHolder
import com.brivirel.scanner.documents.db.DbUtils
import com.brivirel.scanner.documents.db.entities.Document
import com.brivirel.scanner.documents.db.entities.Value
import com.brivirel.scanner.documents.db.entities.text.TextBlock
import com.brivirel.scanner.documents.db.entities.text.TextElement
import com.brivirel.scanner.documents.db.entities.text.TextLine
import com.brivirel.scanner.documents.entities.lib.DocumentLibrary
import com.brivirel.scanner.documents.entities.text.RecognizedTextBlock
import com.brivirel.scanner.documents.itemVariant.ItemVariant
import com.brivirel.scanner.editor.state.EditorMode
import com.brivirel.scanner.library.renderers.DocumentRenderer
import com.brivirel.scanner.library.renderers.DocumentViewHolder
import com.brivirel.scanner.preview.DocumentPreviewFragment
import com.brivirel.scanner.preview.DrawViewAnimatorListener
import com.brivirel.scanner.preview.SignAnimatorListener
import com.brivirel.scanner.preview.adapter.PreviewAdapter
import com.applovin.exoplayer2.v
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdReviewListener
import com.applovin.sdk.AppLovinPostbackListener
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.analytics.p_2
import com.google.android.exoplayer2.c0
import com.google.android.exoplayer2.i1
import com.google.android.exoplayer2.p0
import com.google.android.exoplayer2.r1
import com.google.android.exoplayer2.source.a0
import com.google.android.exoplayer2.source.b0
import com.google.android.exoplayer2.source.w
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.collect.ImmutableList
import com.google.common.collect.i0
import com.google.firebase.crashlytics.internal.common.x
import com.iab.omid.library.amazon.adsession.FriendlyObstructionPurpose
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.pubmatic.sdk.common.network.s
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import org.json.JSONObject

/** Runnable that runs one of several deferred actions, chosen by [kind], on the three captured values. */
class DispatchTask(
    val owner: Any?,
    val first: Any?,
    val second: Any?,
    val kind: Int,
) : Runnable {
    /**
     * Each branch casts owner, first and second to the types it needs. A non-null cast such as "as
     * Context" throws when the value is null or of another type, while a nullable cast lets null
     * through to the callee. Generic casts such as List<RecognizedTextBlock> and Task<Any?> cannot
     * check element types at run time, which is why the unchecked warning is suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                // The cast only checks the owner's type, because the branch afterwards calls
                // ConsentStateHandler statically and never uses owner again.
                owner as ConsentStateHandler
                val ownerCtx = first as Context
                val proto = second as JSONObject

                OTLogger.do_(
                    4,
                    "GoogleAdInfo",
                    "Getting AdvertisingIdClient info in BG thread",
                )
                try {
                    // getAdvertisingIdInfo blocks and is not allowed on the main thread. Any
                    // failure here, or later in this try, skips the save and the consent log, and
                    // the catch below handles it.
                    val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(ownerCtx)
                    val isLimitAdTrackingEnabledValue = adInfo.isLimitAdTrackingEnabled
                    val updateValue: String
                    val appPreferencesStore = AppPreferencesStore(ownerCtx, 0)
                    // The "" default makes a missing key look empty, so the first run on a device
                    // takes the save branch below.
                    val savedConsentState =
                        appPreferencesStore
                            .preferences()
                            .getString(
                                "OT_IS_LIMIT_AD_TRACKING_ENABLED",
                                "",
                            )
                    // Example: nothing is stored yet and the device reports true. The string
                    // "true" is saved, a line is logged and the consent log is sent with true.
                    if (StringUtils.isEmpty(savedConsentState)) {
                        // Nothing stored yet, save the current value
                        updateValue = isLimitAdTrackingEnabledValue.toString()
                        appPreferencesStore.preferences().edit().putString(
                            "OT_IS_LIMIT_AD_TRACKING_ENABLED",
                            updateValue,
                        ).apply()
                        OTLogger.do_(
                            4,
                            "GoogleAdInfo",
                            "Saving Google Ad isLimitAdTrackingEnabled, value = $isLimitAdTrackingEnabledValue",
                        )
                    } else {
                        // toBoolean is true only for "true", ignoring case, and this code only
                        // ever writes Boolean.toString output. Example: "false" is stored and the
                        // device now reports true, so the values differ, "true" is written over it
                        // and the log is sent.
                        if (savedConsentState.toBoolean() == isLimitAdTrackingEnabledValue) {
                            OTLogger.do_(
                                4,
                                "GoogleAdInfo",
                                "Google Ad isLimitAdTrackingEnabled status not changed.",
                            )
                            // Unchanged, nothing to save or log
                            return
                        } else {
                            updateValue = isLimitAdTrackingEnabledValue.toString()
                            appPreferencesStore.preferences().edit().putString(
                                "OT_IS_LIMIT_AD_TRACKING_ENABLED",
                                updateValue,
                            ).apply()
                            OTLogger.do_(
                                4,
                                "GoogleAdInfo",
                                "Updating Google Ad isLimitAdTrackingEnabled, value = $isLimitAdTrackingEnabledValue",
                            )
                        }
                    }
                    // This line is reached only on the first save or after a change, because the
                    // unchanged case returns before it.
                    ConsentStateHandler.sendConsentLog(ownerCtx, proto, isLimitAdTrackingEnabledValue)
                } catch (e: Exception) {
                    // Any exception from the ad-info lookup, the preference store or the consent
                    // log ends here and is logged, not rethrown. The Runnable itself therefore
                    // never fails from branch 0.
                    CommonUtils.logException(
                        e,
                        StringBuilder("Error on saveAndConsentLogGooglePermissionState. Error = "),
                        6,
                        "GoogleAdInfo",
                    )
                }
            }
            // Only owner is used in this branch; first and second are ignored.
            1 -> {
                (owner as QueryInterceptorDatabase).package__2.do_()
            }
            2 -> {
                // Branches 2, 3 and 8 through 22 have the same shape: all three values are cast to
                // nullable types and passed in order to one static method. A null therefore
                // reaches the callee instead of failing here, but a value of the wrong type still
                // throws ClassCastException.
                com.amazon.aps.ads.util.adview.e_2.do_(
                    owner as com.amazon.aps.ads.util.adview.e_2?,
                    first as String?,
                    second as ValueCallback<String?>?,
                )
            }
            3 -> {
                DtbOmSdkSessionManager.for_(
                    owner as DtbOmSdkSessionManager?,
                    first as View?,
                    second as FriendlyObstructionPurpose?,
                )
            }
            4 -> {
                // Closing the camera preview editor: the adapter takes the new mode, and only the
                // current page's row is rebound.
                val adapter = owner as CameraPreviewAdapter
                val editorMode = first as EditorMode
                val fragment = second as CameraDocumentPreviewFragment
                // The page index is read once and used both as the selected index and as the
                // changed position. Example: when currentPage is 3, selectedIndex becomes 3 and
                // row 3 is rebound with the close payload, so the adapter can run a partial bind
                // rather than a full one.
                val lastVisiblePosition = fragment.viewModel.currentPage
                adapter.editorMode = editorMode
                adapter.selectedIndex = lastVisiblePosition
                adapter.notifyItemChanged(lastVisiblePosition, CameraPreviewAdapter.closeUpdatePayloads)
            }
            5 -> {
                // Replaces the stored text of a page with a freshly recognized block, line and
                // element tree, then marks the page and touches its document.
                val holder = owner as BoxStoreHolder
                val pageName = first as String
                val judoBlocks = second as List<RecognizedTextBlock>
                val boxStore = holder.boxStore
                val pageDao = kotlin.jvm.internal.i_2.final_(boxStore)
                // When no page has this name, nothing is written: not the text, the marker or the
                // document time.
                val page = pageDao.findByName(pageName)
                if (page != null) {
                    // The page's old text is deleted first, so running recognition again replaces
                    // the page's text instead of adding a second copy.
                    DbUtils.deleteTextLines(boxStore, page.id)
                    // store blocks, lines and elements with their parent links
                    val textBlocks =
                        judoBlocks.map { setBlock ->
                            TextBlock(
                                0L,
                                setBlock.boundingBox.left,
                                setBlock.boundingBox.top,
                                setBlock.boundingBox.right,
                                setBlock.boundingBox.bottom,
                            ).also { visBlock ->
                                visBlock.page.else_(page)
                                // Lines are built inside each block's also, and elements inside
                                // each line's also. Each child therefore gets its parent link set
                                // while it is created, and elements are stored before their line
                                // list, and lines before their block list.
                                val textLines =
                                    setBlock.lines.map { setLine ->
                                        TextLine(
                                            0L,
                                            setLine.boundingBox.left,
                                            setLine.boundingBox.top,
                                            setLine.boundingBox.right,
                                            setLine.boundingBox.bottom,
                                        ).also { visLine ->
                                            visLine.textBlock.else_(visBlock)
                                            val elements =
                                                setLine.elements.map { setElement ->
                                                    TextElement(
                                                        0L,
                                                        setElement.boundingBox.left,
                                                        setElement.boundingBox.top,
                                                        setElement.boundingBox.right,
                                                        setElement.boundingBox.bottom,
                                                        setElement.text,
                                                    ).also { visElement ->
                                                        visElement.textLine.else_(visLine)
                                                    }
                                                }
                                            // One store call per line, holding all of that line's
                                            // elements. An empty element list still reaches the
                                            // call.
                                            boxStore.goto_(TextElement::class.java).case_(elements)
                                        }
                                    }
                                boxStore.goto_(TextLine::class.java).case_(textLines)
                            }
                        }
                    // All blocks are stored in one call once every nested line and element has
                    // been handled.
                    boxStore.goto_(TextBlock::class.java).case_(textBlocks)
                    // The page values get the key text_recognized_2.0 set to "1". The values are
                    // then stored and the page is updated, so the marker is saved along with the
                    // new text.
                    DbUtils.putValue(page.values, "text_recognized_2.0", "1")
                    boxStore.goto_(Value::class.java).case_(page.values)
                    pageDao.update(page)
                    // update the document's last modified time
                    val documentId = page.document.if_()
                    val librDao = kotlin.jvm.internal.i_2.goto_(boxStore)
                    val document = librDao.switch_(documentId) as Document?
                    document?.apply {
                        // lastModified uses wall-clock milliseconds, so it can move backwards when
                        // the device clock is changed.
                        lastModified = System.currentTimeMillis()
                        librDao.this_(this)
                    }
                }
            }
            6 -> {
                // Loads the thumbnail for one library row into the holder's image view.
                val holder = owner as DocumentViewHolder
                val docLib = first as DocumentLibrary
                val itemVariant = (second as DocumentRenderer).variant

                val imageView = holder.imageView
                try {
                    val context = imageView.context
                    // skip loading when the hosting activity is already gone
                    if (context is Activity) {
                        // An activity that is finishing or destroyed gets no load. A context that
                        // is not itself an Activity skips this check.
                        if (context.isDestroyed || context.isFinishing) {
                            return
                        }
                    }
                    (Glide.for_(context).case_(context) as GlideRequests)
                        .native__2()
                        .e(if (docLib.isSecured) R.drawable.ic_locked_preview else docLib)
                        .g(
                            if (itemVariant == ItemVariant.FULL) {
                                // Only the FULL variant uses previewRequest. Every other variant
                                // falls through to docPreviewRequest.
                                holder.previewRequest
                            } else {
                                holder.docPreviewRequest
                            },
                        ).protected_(imageView)
                } catch (ignore: IllegalArgumentException) {
                }
            }
            7 -> {
                // Closing the document preview editor: the same adapter update as the camera
                // branch, plus hiding the drawing and signature layers.
                val adapter = owner as PreviewAdapter
                val editorMode = first as EditorMode
                val fragment = second as DocumentPreviewFragment
                adapter.editorMode = editorMode
                // pageIndex is set before notifyItemChanged reads it back, so the row that is
                // rebound is the current page.
                adapter.pageIndex = fragment.viewModel.currentPage
                adapter.notifyItemChanged(adapter.pageIndex, PreviewAdapter.CLOSE_PAYLOADS)
                // The fade starts only when alpha is exactly 1f. A layer that is hidden or already
                // fading is left alone, and a missing binding makes the null-safe comparison
                // false.
                if (fragment.binding3?.highlightDrawView?.alpha == 1f) {
                    fragment.binding3?.highlightDrawView?.apply {
                        setActiveDrawView(false)
                        // The draw view is made inactive at once. The 300 ms fade then runs with a
                        // listener that receives the view and 0.
                        animate().alpha(0f).setDuration(300).setListener(
                            DrawViewAnimatorListener(this, 0),
                        )
                    }
                }
                if (fragment.binding3?.signImageView?.alpha == 1f) {
                    fragment.binding3?.signImageView?.apply {
                        // The signature image fades over the same 300 ms. Its listener also
                        // receives the fragment.
                        animate().alpha(0f).setDuration(300).setListener(
                            SignAnimatorListener(this, fragment),
                        )
                    }
                }
                // The sign draw view is redrawn and set to GONE right away on every run, while the
                // two fades above are still in progress.
                fragment.binding3?.signDrawView?.redraw()
                fragment.binding3?.signDrawView?.visibility = View.GONE
            }
            8 -> {
                com.applovin.exoplayer2.b.g_2.a_2.goto_(
                    owner as com.applovin.exoplayer2.b.g_2.a_2?,
                    first as v?,
                    second as com.applovin.exoplayer2.c.h_2?,
                )
            }
            9 -> {
                com.applovin.exoplayer2.d.g_2.a_2.do_(
                    owner as com.applovin.exoplayer2.d.g_2.a_2?,
                    first as com.applovin.exoplayer2.d.g_2?,
                    second as Exception?,
                )
            }
            10 -> {
                com.applovin.exoplayer2.h.q_2.a_2.for_(
                    owner as com.applovin.exoplayer2.h.q_2.a_2?,
                    first as com.applovin.exoplayer2.h.q_2?,
                    second as com.applovin.exoplayer2.h.m_2?,
                )
            }
            11 -> {
                com.applovin.exoplayer2.m.n_2.a_2.this_(
                    owner as com.applovin.exoplayer2.m.n_2.a_2?,
                    first as v?,
                    second as com.applovin.exoplayer2.c.h_2?,
                )
            }
            12 -> {
                com.applovin.impl.adview.d.do_(
                    owner as com.applovin.impl.sdk.network.i_2?,
                    first as AppLovinPostbackListener?,
                    second as com.applovin.impl.sdk.n_2?,
                )
            }
            13 -> {
                com.applovin.impl.mediation.d.b.do_(
                    owner as com.applovin.impl.mediation.d.b?,
                    first as com.applovin.impl.mediation.b.h_2?,
                    second as com.applovin.impl.mediation.b.g_2.a_2?,
                )
            }
            14 -> {
                com.applovin.impl.privacy.a.c_2.new_(
                    owner as com.applovin.impl.privacy.a.c_2?,
                    first as Activity?,
                    second as com.applovin.impl.privacy.a.c_2.a_2?,
                )
            }
            15 -> {
                com.applovin.impl.privacy.a.i_2.do_(
                    owner as com.applovin.impl.privacy.a.i_2?,
                    first as com.applovin.impl.privacy.a.e_2?,
                    second as Activity?,
                )
            }
            16 -> {
                com.applovin.impl.sdk.a.b.else_(
                    owner as com.applovin.impl.sdk.a.b?,
                    first as View?,
                    second as List<Nothing>?,
                )
            }
            17 -> {
                com.applovin.impl.sdk.a.b.do_(
                    owner as com.applovin.impl.sdk.a.b?,
                    first as String?,
                    second as Runnable?,
                )
            }
            18 -> {
                com.applovin.impl.sdk.b.b.try_(
                    owner as com.applovin.impl.sdk.b.b?,
                    first as com.applovin.impl.sdk.ad.e_2?,
                    second as Runnable?,
                )
            }
            19 -> {
                com.applovin.impl.sdk.network.f.do_(
                    owner as com.applovin.impl.sdk.network.f?,
                    first as com.applovin.impl.sdk.network.h_2?,
                    second as AppLovinPostbackListener?,
                )
            }
            20 -> {
                com.applovin.impl.sdk.utils.l_2.try_(
                    owner as com.applovin.impl.sdk.n_2?,
                    first as Bitmap?,
                    second as ImageView?,
                )
            }
            21 -> {
                com.applovin.impl.sdk.utils.l_2.if_(
                    owner as String?,
                    first as com.applovin.impl.sdk.n_2?,
                    second as ImageView?,
                )
            }
            22 -> {
                com.applovin.impl.sdk.utils.m_2.import_(
                    owner as MaxAdReviewListener?,
                    first as String?,
                    second as MaxAd?,
                )
            }
            23 -> {
                // The queue is built from the builder and set on tracker through
                // ImmutableList.return_. After that, try_ and case_ change only when the queue has
                // items.
                val player = owner as i1
                val queueBuilder = first as i0<w>
                val readingPeriod = second as w?
                val queue = queueBuilder.static_()
                val collector = player.for_ as p_2
                val currentPlayer = collector.strictfp_!!
                val tracker = collector.private_!!
                tracker.if_ = ImmutableList.return_(queue)
                // With an empty queue, try_ and case_ keep whatever values they had before.
                if (!queue.isEmpty()) {
                    tracker.try_ = queue[0]
                    // When the queue is not empty, readingPeriod must not be null, because the !!
                    // throws otherwise.
                    tracker.case_ = readingPeriod!!
                }
                // tracker.new_ is computed from currentPlayer and the tracker fields only while it
                // is null. Once set, it is kept across later runs.
                if (tracker.new_ == null) {
                    tracker.new_ =
                        com.google.android.exoplayer2.analytics.o.if_(
                            currentPlayer,
                            tracker.if_,
                            tracker.try_,
                            tracker.do_,
                        )
                }
                // This call runs on every pass of the branch, whether or not new_ was just
                // computed.
                tracker.new_(currentPlayer.class_())
            }
            24 -> {
                // Builds an event from the current eventTime, item and evaluation and hands it to
                // the collector with code 1009 and flag 0.
                val trigger = owner as SessionTriggerDao
                val item = first as p0?
                val evaluation = second as com.google.android.exoplayer2.decoder.i_2?
                val player = (trigger.listener as c0).do_!!
                val collector = player.import_ as p_2
                val eventTime = collector.throw_()
                // The same steps as branch 28, which differs only in where the player comes from,
                // code 1017 and flag 1.
                collector.while_(eventTime, 1009, r1(eventTime, item, evaluation, 0))
            }
            25 -> {
                // Passes drmEvent's do_ and if_ fields, with second as a nullable Exception, to
                // the listener's try_.
                val drmEvent = owner as com.google.android.exoplayer2.drm.m_2
                val drmListener = first as com.google.android.exoplayer2.drm.n_2
                drmListener.try_(drmEvent.do_, drmEvent.if_, second as Exception?)
            }
            26 -> {
                // Calls mediaSource.do_ with mediaSourceList's do_ field, its for_ field cast to
                // w?, and second as the source.
                val mediaSourceList = owner as a0
                val mediaSource = first as b0
                val source = second as com.google.android.exoplayer2.source.r_2?
                mediaSource.do_(
                    mediaSourceList.do_,
                    mediaSourceList.for_ as w?,
                    source,
                )
            }
            27 -> {
                CommonUtils.handle((owner as s).package__2)
                throw NullPointerException()
            }
            28 -> {
                // The same steps as branch 24, but the player comes from this listener's if_
                // field.
                val listener = owner as com.google.android.exoplayer2.video.s
                val item = first as p0?
                val evaluation = second as com.google.android.exoplayer2.decoder.i_2?
                val player = (listener.if_ as c0).do_!!
                val collector = player.import_ as p_2
                val eventTime = collector.throw_()
                collector.while_(eventTime, 1017, r1(eventTime, item, evaluation, 1))
            }
            else -> {
                // Any kind outside 0 to 28, negatives included, lands here. owner must be a
                // Callable and second a TaskCompletionSource, while executor may be null.
                val callable = owner as Callable<*>
                val executor = first as Executor?
                val source = second as TaskCompletionSource<*>
                // An exception thrown by call() while this branch runs is set on source, so
                // whoever waits on it sees the failure instead of the Runnable throwing. A result
                // that is not a Task fails the cast, which is also an Exception and lands there
                // too.
                try {
                    (callable.call() as Task<Any?>).continueWith(
                        executor,
                        x(1, source),
                    )
                } catch (e: Exception) {
                    // Only synchronous failures reach this line. What happens once the returned
                    // Task finishes depends on the continuation passed to continueWith.
                    source.setException(e)
                }
            }
        }
    }
}
