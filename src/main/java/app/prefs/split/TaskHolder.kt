/*
 * TaskHolder pairs an integer mode with an untyped value, and each constructor fixes both, so the
 * mode records which kind of object value holds. Methods cast value to the type they need without
 * checking, so a holder only works with the methods that match how it was built; anything else
 * throws a ClassCastException or NullPointerException. The shown behaviours include reading stored
 * consent and vendor JSON, filling a list, recycling parsers into a queue, building per-priority
 * scheduler settings, applying window insets as padding and rendering an interstitial ad once its
 * bid wins. The companion object holds stateless helpers that parse style JSON, map HTTP status
 * codes to error objects and filter vendors by category.
 */
package app.prefs.split

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.prefs.StringUtils
import app.prefs.util.EventKey
import app.prefs.util.LogUtils
import app.ui.model.ButtonStyle
import app.ui.model.GlobalTheme
import app.ui.model.LabelStyle
import app.ui.model.TextStyle
import com.android.billingclient.api.j_2
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig
import com.google.android.exoplayer2.util.u
import com.google.android.material.internal.r_2
import com.google.crypto.tink.t
import com.google.firebase.perf.config.RemoteConfigManager
import com.google.gson.g_2
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.pubmatic.sdk.common.log.POBLog
import com.pubmatic.sdk.common.utility.k_2
import com.pubmatic.sdk.common.utility.n_2
import com.pubmatic.sdk.monitor.POBMonitor
import com.pubmatic.sdk.monitor.m_2
import com.pubmatic.sdk.openwrap.core.f
import com.pubmatic.sdk.openwrap.core.i_2
import com.unity3d.scar.adapter.common.scarads.IScarLoadListener
import com.unity3d.scar.adapter.common.scarads.ScarAdMetadata
import com.unity3d.scar.adapter.v2000.ScarAdapter
import com.unity3d.scar.adapter.v2000.scarads.ScarInterstitialAd
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.FileInputStream
import java.lang.reflect.Field
import java.lang.reflect.Type
import java.nio.channels.FileChannel
import java.util.ArrayDeque
import java.util.Collections
import java.util.Queue

/**
 * Multi-purpose holder: [mode] selects the behaviour and [value] carries the state that behaviour works on.
 */
public class TaskHolder : com.google.android.datatransport.runtime.dagger.internal.b, r_2,
    com.google.android.material.resources.a_2, com.google.firebase.crashlytics.internal.analytics.a_2,
    javax.inject.a_2, g_2, m_2, k_2, IScarLoadListener, org.chromium.net.FileChannelSupplier {

    /**
     * Payload whose runtime type depends on mode; every member casts it directly, so the mode and
     * the value's type must always agree.
     */
    public var value: Any? = null
    /**
     * Only a(), get(), size2(), toString() and loadGeneralVendors() branch on this; the other
     * methods assume the caller picked a holder of the right kind.
     */
    public var mode: Int = 0

    /**
     * Leaves value null, so any member that casts value to a non-null type throws on a holder
     * built this way.
     */
    public constructor() {
        this.mode = 4
    }

    /**
     * Picks the initial container from the mode: 14 gets a HashMap, 17 keeps value null, 27 gets
     * an io.ktor a_2 instance for notifyListeners, and every other mode gets an empty ArrayDeque,
     * so TaskHolder(3, 0) can back recycle().
     */
    public constructor(mode: Int, reserved: Int) {
        this.mode = mode
        if (mode != 14) {
            if (mode != 17) {
                if (mode != 27) {
                    // Capacity 0 is only the starting size; ArrayDeque grows as recycle() offers
                    // parsers into it.
                    this.value = ArrayDeque<Any?>(0)
                    return
                }
                this.value = io.ktor.util.collections.a_2()
                return
            }
            this.value = null
            return
        }
        this.value = HashMap<Any?, Any?>()
    }

    /**
     * Mode 28 backs the list helpers addItem, addAllSpread, toArray2 and size2; the capacity only
     * presizes the list and does not limit it.
     */
    public constructor(capacity: Int) {
        this.mode = 28
        this.value = ArrayList<Any?>(capacity)
    }

    /**
     * General form used when the caller already has the payload, for example fromEncryptedKey
     * passes mode 15, which size2 checks.
     */
    public constructor(value: Any?, mode: Int) {
        this.mode = mode
        this.value = value
    }

    public constructor(drmComponent: com.google.android.exoplayer2.drm.g_2) {
        this.value = drmComponent
        this.mode = 10
    }

    /**
     * Mode 1 starts with an empty JSONObject and replaces it with the stored UI JSON when that
     * preference holds a non-empty string; malformed stored text makes JSONObject throw
     * JSONException out of the constructor.
     */
    public constructor(context: Context) {
        this.mode = 1
        this.value = JSONObject()
        // Mode 0 opens the preferences file privately; the "" default turns a missing key into the
        // empty-object fallback below.
        val s = context.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOT_SDK_APP_CONFIGURATION", 0)
            .getString("OTT_UX_PARAMS_JSON", "")
        if (!StringUtils.isNullOrEmpty(s)) {
            this.value = JSONObject(s)
        }
    }

    /**
     * Mode 19 is the only mode toString() treats specially, printing the wrapped Field.
     */
    public constructor(field: Field) {
        this.mode = 19
        this.value = field
    }

    /**
     * Mode 20 backs import_, which reaches the Gson instance through this adapter.
     */
    public constructor(adapter: com.google.gson.internal.bind.t) {
        this.value = adapter
        this.mode = 20
    }

    /**
     * Mode 22 backs the bid-win branch of a() and finishPrefs(), which both cast value to this
     * interstitial type.
     */
    public constructor(interstitial: com.pubmatic.sdk.openwrap.interstitial.d) {
        this.value = interstitial
        this.mode = 22
    }

    /**
     * Mode 21 runs the monitor branch; every other mode runs the interstitial branch, which casts
     * value and so fails unless the holder was built around an interstitial.
     */
    override fun a() {
        when (this.mode) {
            21 -> {
                // Adds the monitor button once the tracked activity is available
                val monitor = value as POBMonitor
                // The activity reference is read twice, and the button is added only when it
                // currently yields a non-null activity; with no activity nothing happens.
                val activityRef = monitor.monitorUIDelegate.do_
                if ((activityRef?.get() as Activity?) != null) {
                    val currentRef = monitor.monitorUIDelegate.do_
                    monitor.addButton(currentRef?.get() as Activity?)
                }
            }
            else -> {
                // Bid winning logic
                POBLog.debug("POBInterstitial", "PartnerBidWin")
                // Looks up the descriptor for the interstitial's winning bid; when none is found
                // all rendering is skipped, but finishPrefs() below still runs.
                val descriptor = f.break_((value as com.pubmatic.sdk.openwrap.interstitial.d).final_)
                if (descriptor != null) {
                    descriptor.throws_ = true
                    n_2.package__2(descriptor.case_, true)

                    val adTag = descriptor.case_
                    val interstitial = value as com.pubmatic.sdk.openwrap.interstitial.d

                    // A stale renderer is dropped when both if_ and the descriptor's tag are set,
                    // so the steps below build a new one for this bid.
                    if (interstitial.if_ != null && adTag != null) {
                        interstitial.new_ = null
                    }
                    // Preferred path: build the renderer from the context of the holder that the
                    // bidding manager returns for the descriptor's else_ key.
                    if ((value as com.pubmatic.sdk.openwrap.interstitial.d).new_ == null) {
                        val biddingManager = (value as com.pubmatic.sdk.openwrap.interstitial.d).do_
                        if (biddingManager != null) {
                            val holder = biddingManager.this_(descriptor.else_)
                            if (holder != null) {
                                val renderType = descriptor.for_()
                                val holderContext = holder.if_
                                (value as com.pubmatic.sdk.openwrap.interstitial.d).new_ = com.pubmatic.sdk.openwrap.core.interstitial.a_2(
                                    holderContext.applicationContext,
                                    i_2(holderContext, renderType, 1)
                                )
                            }
                        }
                    }
                    // Fallback when the manager or its holder is missing: build the renderer from
                    // the interstitial's own application context, so at this point new_ is set on
                    // both paths.
                    if ((value as com.pubmatic.sdk.openwrap.interstitial.d).new_ == null) {
                        val context = (value as com.pubmatic.sdk.openwrap.interstitial.d).case_.applicationContext
                        (value as com.pubmatic.sdk.openwrap.interstitial.d).new_ = com.pubmatic.sdk.openwrap.core.interstitial.a_2(
                            context.applicationContext,
                            i_2(context, descriptor.for_(), 1)
                        )
                    }

                    // Listener and descriptor are attached before rendering starts so a failure
                    // below can still be reported to the listener.
                    val dVar = value as com.pubmatic.sdk.openwrap.interstitial.d
                    val renderer = dVar.new_ as com.pubmatic.sdk.openwrap.core.interstitial.a_2
                    renderer.final_ = dVar.goto_
                    renderer.private_ = descriptor

                    POBLog.debug("POBInterstitialRenderer", "Rendering onStart")
                    var rendered = false
                    // Rendering is tried only when the descriptor's this_ is set and the factory
                    // returns a view; on success the renderer is registered on that view before
                    // the view is given the descriptor.
                    if (descriptor.this_ != null) {
                        val adView = renderer.strictfp_.do_(descriptor, renderer.hashCode())
                        renderer.do_ = adView
                        if (adView != null) {
                            adView.goto_(renderer)
                            renderer.do_.else_(descriptor)
                            rendered = true
                        }
                    }
                    // Any failed path is reported as error 1009 naming the descriptor; if the
                    // renderer has no listener the failure passes silently.
                    if (!rendered) {
                        val listener = renderer.final_
                        if (listener != null) {
                            listener.final_(com.pubmatic.sdk.common.b(1009, "Rendering failed for descriptor: " + descriptor))
                        }
                    }
                }
                // Runs after every bid-win attempt, whether or not a descriptor was found.
                finishPrefs()
            }
        }
    }

    // Reports a bid loss when the win came from the server side auction
    private fun finishPrefs() {
        val interstitial = value as com.pubmatic.sdk.openwrap.interstitial.d
        val bid = interstitial.final_
        // All three must hold: a bid exists, its this_ flag is true and super_ is non-null; only
        // then is error 3002 sent together with super_.
        if (bid != null && bid.this_ && interstitial.super_ != null) {
            com.pubmatic.sdk.openwrap.interstitial.d.if_(
                interstitial,
                com.pubmatic.sdk.common.b(3002, "Bid loss due to server side auction."),
                (value as com.pubmatic.sdk.openwrap.interstitial.d).super_
            )
        }
    }

    /**
     * Reads the config through loadGeneralVendors(), so in mode 0 it looks in the saved vendors
     * JSON and in other modes in the UIConfig object. It returns null when globalTheme is absent;
     * keys missing from it keep GlobalTheme's defaults.
     */
    public fun parseGlobalTheme(): GlobalTheme? {
        val config = loadGeneralVendors()
        var theme: GlobalTheme? = null
        val themeJson: JSONObject? = if (config != null && config.has("globalTheme")) {
            config.getJSONObject("globalTheme")
        } else {
            null
        }
        if (themeJson != null) {
            theme = GlobalTheme(0)
            if (themeJson.has("shouldShowlinkUnderline")) {
                theme.showLinkUnderline = themeJson.getBoolean("shouldShowlinkUnderline")
            }
            if (themeJson.has("linkColor")) {
                theme.linkColor = themeJson.getString("linkColor")
            }
        }
        return theme
    }

    /**
     * Requires a PreferenceStore value; an unset flag reads as false.
     */
    public fun hasGeneralVendorsConfigured(): Boolean {
        return (this.value as PreferenceStore).getPreferences().getBoolean("OT_GENERAL_VENDORS_CONFIGURED", false)
    }

    public fun hasVendorsToggleConfigured(): Boolean {
        return (this.value as PreferenceStore).getPreferences().getBoolean("OT_GENERAL_VENDORS_TOGGLE_CONFIGURED", false)
    }

    /**
     * Opens a new FileInputStream on each call, so each caller owns the returned channel and must
     * close it; a missing file raises FileNotFoundException.
     */
    override fun do_(): FileChannel {
        return FileInputStream(this.value as File).channel
    }

    public fun addItem(item: Any?) {
        (this.value as ArrayList<Any?>).add(item)
    }

    /**
     * The wrapped object is asked to take the typeface through const_, and this_(false) is called
     * only when that returns true.
     */
    override fun for_(typeface: Typeface?) {
        val bVar = this.value as com.google.android.material.internal.b
        if (bVar.const_(typeface)) {
            bVar.this_(false)
        }
    }

    /**
     * Mode 9 builds a scheduler config keyed by Priority; any other mode checks that value has the
     * expected type and returns the shared RemoteConfigManager after passing it to n_2.catch_.
     */
    override fun get(): Any {
        if (this.mode == 9) {
            val clock = (this.value as javax.inject.a_2).get() as com.google.android.datatransport.runtime.time.a_2?
            val configBuilder = com.brivirel.android.sessiontracker.trigger.b(17)

            // Each priority gets its own u(5) value: DEFAULT is set to 30000 and 86400000, HIGHEST
            // to 1000 and 86400000, and VERY_LOW to 86400000 for both.
            val priority = Priority.DEFAULT
            val defaultValue = com.google.common.reflect.u(5)
            val flags = Collections.emptySet<SchedulerConfig.Flag>()
            if (flags == null) {
                throw NullPointerException("Null flags")
            }
            defaultValue.private_ = flags
            defaultValue.package__2 = 30000L
            defaultValue.final_ = 86400000L
            val defaultConfig = defaultValue.new_()
            (configBuilder.package__2 as MutableMap<Any?, Any?>)[priority] = defaultConfig

            val priority1 = Priority.HIGHEST
            val highestValue = com.google.common.reflect.u(5)
            val flags1 = Collections.emptySet<SchedulerConfig.Flag>()
            if (flags1 == null) {
                throw NullPointerException("Null flags")
            }
            highestValue.private_ = flags1
            highestValue.package__2 = 1000L
            highestValue.final_ = 86400000L
            val highestConfig = highestValue.new_()
            (configBuilder.package__2 as MutableMap<Any?, Any?>)[priority1] = highestConfig

            val priority2 = Priority.VERY_LOW
            val veryLowValue = com.google.common.reflect.u(5)
            val flags3 = Collections.emptySet<SchedulerConfig.Flag>()
            if (flags3 == null) {
                throw NullPointerException("Null flags")
            }
            veryLowValue.private_ = flags3
            veryLowValue.package__2 = 86400000L
            veryLowValue.final_ = 86400000L
            // VERY_LOW replaces its empty flag set with an unmodifiable set that holds
            // DEVICE_IDLE, so that flag is the one kept.
            val flags4 = Collections.unmodifiableSet(HashSet(listOf(SchedulerConfig.Flag.DEVICE_IDLE)))
            if (flags4 == null) {
                throw NullPointerException("Null flags")
            }
            veryLowValue.private_ = flags4
            val veryLowConfig = veryLowValue.new_()
            (configBuilder.package__2 as MutableMap<Any?, Any?>)[priority2] = veryLowConfig

            // The clock is stored first and then checked, so a null clock still aborts the build
            // with NullPointerException.
            configBuilder.final_ = clock
            if (clock == null) {
                throw NullPointerException("missing required property: clock")
            }
            // Building needs an entry for every Priority constant; it passes only if the three
            // entries above cover the whole enum.
            if ((configBuilder.package__2 as MutableMap<Any?, Any?>).keys.size < Priority.values().size) {
                throw IllegalStateException("Not all priorities have been configured")
            }
            // The filled map goes to the result and the builder gets a fresh HashMap, so later
            // builder use cannot change the returned config.
            val configs = configBuilder.package__2 as MutableMap<Any?, Any?>
            configBuilder.package__2 = HashMap<Any?, Any?>()
            val builtClock = configBuilder.final_ as com.google.android.datatransport.runtime.time.a_2
            return com.google.android.datatransport.runtime.scheduling.jobscheduling.a_2(builtClock, configs)
        }
        this.value as com.google.firebase.perf.injection.modules.a_2
        val instance = RemoteConfigManager.getInstance()
        n_2.catch_(instance)
        return instance
    }

    /**
     * Forwards the bundle to the wrapped connector under two fixed string arguments.
     */
    override fun goto_(bundle: Bundle?) {
        (this.value as com.google.firebase.analytics.connector.c_2).do_("clx", "_ae", bundle)
    }

    /**
     * Adds the insets to the padding it is given: goto_() goes to new_, and this_() and break_()
     * go to do_ and for_. Layout direction 1 (right-to-left) swaps the last two, so a left inset
     * of 10 lands in do_ for LTR but in for_ for RTL.
     */
    override fun if_(view: View, compat: WindowInsetsCompat, padding: com.google.android.exoplayer2.audio.d): WindowInsetsCompat {
        padding.new_ += compat.goto_()
        val layoutDirection = ViewCompat.import_(view)
        val isRtl = layoutDirection == 1

        val leftInset = compat.this_()
        val rightInset = compat.break_()

        padding.do_ += if (isRtl) rightInset else leftInset
        padding.for_ += if (isRtl) leftInset else rightInset

        // Applies the four padding fields to the view and returns the insets as received.
        ViewCompat.x(view, padding.do_, padding.if_, padding.for_, padding.new_)
        return compat
    }

    /**
     * Needs a mode-20 holder; parsing is delegated to the adapter's Gson with the caller's type.
     */
    override fun import_(json: com.google.gson.i_2?, type: Type?): Any? {
        val gson = (value as com.google.gson.internal.bind.t).for_
        return gson.fromJson(json, type)
    }

    /**
     * Looks up the entry for the key and walks its node list from the node after head until it
     * returns to head; an absent key returns at once.
     */
    public fun notifyListeners(key: EventKey) {
        val head: kotlinx.coroutines.internal.l_2? =
            (this.value as io.ktor.util.collections.a_2).do_(key) as kotlinx.coroutines.r1?
        if (head != null) {
            var node = head.case_() as kotlinx.coroutines.internal.l_2
            while (node != head) {
                node = node.else_()
            }
        }
    }

    /**
     * Synchronized so concurrent callers offer into the queue one at a time; both fields are
     * cleared before the parser is queued.
     */
    @Synchronized
    public fun recycle(parser: com.bumptech.glide.gifdecoder.d) {
        parser.if_ = null
        parser.for_ = null
        (this.value as Queue<Any?>).offer(parser)
    }

    /**
     * Mode 15 reports the length of the wrapped key bytes; every other mode must hold an
     * ArrayList.
     */
    public fun size2(): Int {
        if (this.mode == 15) {
            return (this.value as com.google.crypto.tink.util.a_2).do_.size
        }
        return (this.value as ArrayList<*>).size
    }

    /**
     * Standard toArray: if the array is large enough the items are copied in and the slot after
     * the last one is set to null; otherwise a new array of the same type is returned.
     */
    public fun toArray2(array: Array<Any?>): Array<Any?> {
        return (this.value as ArrayList<Any?>).toArray(array)
    }

    /**
     * Null input is ignored. The Collection check comes before the Iterable check, so a List takes
     * the bulk addAll path, while plain Iterables and Iterators are added one item at a time. Any
     * other type throws.
     */
    public fun addAllSpread(it: Any?) {
        if (it == null) return
        if (it is Array<*>) {
            if (it.isNotEmpty()) {
                val value = this.value as ArrayList<Any?>
                // Grows the list once for the whole array; an empty array adds nothing and skips
                // this.
                value.ensureCapacity(value.size + it.size)
                Collections.addAll(this.value as ArrayList<Any?>, *it)
            }
        } else if (it is Collection<*>) {
            (this.value as ArrayList<Any?>).addAll(it)
        } else if (it is Iterable<*>) {
            it.forEach { (this.value as ArrayList<Any?>).add(it) }
        } else if (it is Iterator<*>) {
            while (it.hasNext()) {
                (this.value as ArrayList<Any?>).add(it.next())
            }
        } else {
            throw UnsupportedOperationException("Don't know how to spread " + it.javaClass)
        }
    }

    /**
     * Stores the loaded interstitial in the adapter's map under the request's placement id, where
     * later lookups by placement can find it.
     */
    override fun onAdLoaded() {
        val loadRequest = value as android.support.v4.media.g_2
        (loadRequest.private_ as ScarAdapter).if_.put(
            (loadRequest.package__2 as ScarAdMetadata).placementId,
            (value as android.support.v4.media.g_2).final_ as ScarInterstitialAd
        )
    }

    /**
     * The message includes try_, so 5 gives "Unable to render creative within 5 seconds."; case_
     * is stopped and cleared before the listener gets error 1009.
     */
    override fun onTimeout() {
        val f = value as com.pubmatic.sdk.webrendering.ui.f
        val bVar = com.pubmatic.sdk.common.b(1009, String.format("Unable to render creative within %s seconds.", f.try_))
        f.case_?.do_()
        f.case_ = null
        f.do_?.try_(bVar)
    }

    /**
     * Only mode 19 prints the Field; other modes fall back to Object's default text.
     */
    override fun toString(): String {
        return if (mode == 19) (value as Field).toString() else super.toString()
    }

    /**
     * Mode 0 returns the saved vendors JSON, or an empty object when nothing is saved or parsing
     * fails (the failure is logged). Other modes return the UIConfig object from a mode-1 JSON
     * value, or null when that key is absent.
     */
    public fun loadGeneralVendors(): JSONObject? {
        if (mode == 0) {
            val s = (value as PreferenceStore).getPreferences().getString("OT_GENERAL_VENDORS", "")
            if (!StringUtils.isNullOrEmpty(s)) {
                try {
                    return JSONObject(s)
                } catch (e: JSONException) {
                    LogUtils.logException("Something went wrong while parsing savedGeneral Vendors: ", e, 3, "GeneralVendors")
                }
            }
            return JSONObject()
        }
        return if ((value as JSONObject).has("UIConfig")) (value as JSONObject).getJSONObject("UIConfig") else null
    }

    public companion object {
        @JvmStatic
        public fun mapHttpError(response: j_2): com.pubmatic.sdk.common.b? {
            return when (response.if_) {
                200, 201, 405 -> com.pubmatic.sdk.common.b(1009, response.for_)
                900 -> com.pubmatic.sdk.common.b(1006, response.for_)
                100, 101, 102 -> com.pubmatic.sdk.common.b(1007, response.for_)
                300 -> com.pubmatic.sdk.common.b(1006, response.for_)
                301, 304 -> com.pubmatic.sdk.common.b(1005, response.for_)
                302, 303 -> com.pubmatic.sdk.common.b(1002, response.for_)
                400, 403 -> com.pubmatic.sdk.common.b(1009, response.for_)
                401 -> com.pubmatic.sdk.common.b(1002, response.for_)
                402 -> com.pubmatic.sdk.common.b(1003, response.for_)
                500, 503 -> com.pubmatic.sdk.common.b(1009, response.for_)
                501, 502 -> com.pubmatic.sdk.common.b(1002, response.for_)
                else -> null
            }
        }

        @JvmStatic
        public fun parseFont(obj: JSONObject): u {
            val builder = u()
            if (obj.has("fontName")) {
                builder.for_ = obj.getString("fontName")
            }
            if (obj.has("fontSize")) {
                builder.new_ = obj.getString("fontSize")
            }
            if (obj.has("fontTextStyle")) {
                builder.if_ = obj.getInt("fontTextStyle")
            }
            if (obj.has("typeFaceKey")) {
                builder.try_ = obj.getString("typeFaceKey")
            }
            return builder
        }

        @JvmStatic
        public fun parseLabelStyle(obj: JSONObject): LabelStyle {
            val labelStyle = LabelStyle()
            labelStyle.textStyle = parseTextStyle(obj)
            return labelStyle
        }

        @JvmStatic
        public fun parseTextStyle(obj: JSONObject): TextStyle {
            val textStyle = TextStyle()
            textStyle.font = parseFont(obj)
            if (obj.has("textAlignment")) {
                textStyle.textAlignment = obj.getString("textAlignment")
            }
            if (obj.has("textColor")) {
                textStyle.textColor = obj.getString("textColor")
            }
            return textStyle
        }

        @JvmStatic
        public fun parseBannerStyle(obj: JSONObject): ButtonStyle {
            val buttonStyle = ButtonStyle()
            buttonStyle.font = parseFont(obj)
            if (obj.has("backgroundColor")) {
                buttonStyle.backgroundColor = obj.getString("backgroundColor")
            }
            if (obj.has("textColor")) {
                buttonStyle.textColor = obj.getString("textColor")
            }
            if (obj.has("borderColor")) {
                buttonStyle.borderColor = obj.getString("borderColor")
            }
            if (obj.has("borderWidth")) {
                buttonStyle.borderWidth = obj.getString("borderWidth")
            }
            if (obj.has("borderRadius")) {
                buttonStyle.borderRadius = obj.getString("borderRadius")
            }
            return buttonStyle
        }

        @JvmStatic
        public fun fromEncryptedKey(keyBytes: ByteArray, access: t?): TaskHolder {
            if (access == null) {
                throw NullPointerException("SecretKeyAccess required")
            }
            return TaskHolder(com.google.crypto.tink.util.a_2.do_(keyBytes), 15)
        }

        @JvmStatic
        public fun parseInputStyle(obj: JSONObject): com.brivirel.android.transaction.manager.db.model.dao.e_2 {
            val e_2Var = com.brivirel.android.transaction.manager.db.model.dao.e_2()
            if (obj.has("backgroundColor")) {
                e_2Var.do_ = obj.getString("backgroundColor")
            }
            if (obj.has("textColor")) {
                e_2Var.final_ = obj.getString("textColor")
            }
            if (obj.has("placeholderTextColor")) {
                e_2Var.package__2 = obj.getString("placeholderTextColor")
            }
            if (obj.has("iconColor")) {
                e_2Var.private_ = obj.getString("iconColor")
            }
            if (obj.has("clearButtonColor")) {
                e_2Var.continue_ = obj.getString("clearButtonColor")
            }
            if (obj.has("borderColor")) {
                e_2Var.abstract_ = obj.getString("borderColor")
            }
            if (obj.has("borderWidth")) {
                e_2Var.strictfp_ = obj.getString("borderWidth")
            }
            if (obj.has("borderRadius")) {
                e_2Var.volatile_ = obj.getString("borderRadius")
            }
            return e_2Var
        }

        // Keeps only vendors that belong to at least one of the given cookie categories
        @JvmStatic
        public fun filterVendors(map: Map<String, Any?>, obj: JSONObject?): JSONObject {
            // Null input or an object with no keys gives an empty result, and an empty category
            // map returns the input unchanged, so every vendor is kept.
            if (obj == null) return JSONObject()
            val names = obj.names() ?: return JSONObject()
            if (map.isEmpty()) return obj
            val vendors = JSONObject()
            for (i in 0 until names.length()) {
                try {
                    val key = names.getString(i)
                    val vendor = obj.getJSONObject(key)
                    // Vendors that e_2.package__2 flags, or that lack CookiesCategoryIds, are
                    // skipped. Ids are trimmed before lookup, so " A " matches key "A", and the
                    // first match adds the vendor and stops its loop.
                    if (!com.google.android.material.shape.e_2.package__2(vendor) && vendor.has("CookiesCategoryIds")) {
                        val cats = vendor.getJSONArray("CookiesCategoryIds")
                        for (k in 0 until cats.length()) {
                            if (map.containsKey(cats.getString(k).trim())) {
                                vendors.put(key, vendor)
                                break
                            }
                        }
                    }
                } catch (e: JSONException) {
                    // A malformed vendor entry is logged and skipped; the remaining vendors are
                    // still filtered.
                    LogUtils.logException("General Vendor: error on filtering", e, 6, "GeneralVendors")
                }
            }
            OTLogger.do_(4, "GeneralVendors", "General Vendor: filtered vendors:" + vendors)
            return vendors
        }
    }
}
