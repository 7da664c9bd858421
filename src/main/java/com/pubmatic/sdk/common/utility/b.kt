/*
 * Bundles several unrelated roles into one class: deep-link matching, reading an image from a file
 * descriptor through a parser list, storing advertising-ID preferences, building a MAC key with an
 * ID prefix, sizing from an ExtendedFloatingActionButton, moving a view back into a container on
 * close, chaining Crashlytics tasks, and sending an HTTPS GET. The constructor that is called
 * fills the three untyped slots final_, package__2 and private_, and each method casts those slots
 * to the types its role needs. Calling a method on an instance built for another role fails with a
 * ClassCastException or a null-cast error. do_ matters only to toString. On the HTTPS path, this_
 * first builds the URL with goto_ and then sends the headers held in private_.
 */
package com.pubmatic.sdk.common.utility

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.view.ViewGroup
import android.widget.FrameLayout
import app.util.crypto.KeyMaterial
import app.util.logging.LoggingHelper
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.resource.bitmap.v
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.floatingactionbutton.i_2
import com.pubmatic.sdk.common.log.POBLog
import com.pubmatic.sdk.common.network.s
import com.pubmatic.sdk.webrendering.mraid.y
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.io.UnsupportedEncodingException
import java.net.URL
import java.net.URLEncoder
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import javax.net.ssl.HttpsURLConnection

class b : v, i_2, SuccessContinuation<Any?, Void?>, com.pubmatic.sdk.common.ui.c_2 {

    // Selects the role this instance plays; set by the constructors.
    @JvmField
    var do_: Int = 0

    /**
     * First slot, cast per role: a map for kind 3, the executor for the Context form, the pool for
     * the descriptor form, the base URL for kind 9, or the MAC parameters, target object or
     * Executor for the four-argument form.
     */
    @JvmField
    var final_: Any? = null

    /**
     * Second slot: the application Context, the parser list, the query map, the scheme/host
     * config, the key material, the container ViewGroup, or the optional String used by then.
     */
    @JvmField
    var package__2: Any? = null

    /**
     * Third slot: the deep-link listener, the descriptor wrapper, the header map, the ID Int, the
     * ExtendedFloatingActionButton, the controller y, or the j_2 used by then.
     */
    @JvmField
    var private_: Any? = null

    /**
     * Kind 3 starts final_ as an empty insertion-ordered map. Kinds 5 and 10 leave all slots null,
     * and 7 nulls them explicitly. Any other kind, including 1, starts all three as empty strings,
     * so toString prints empty quotes.
     */
    constructor(kind: Int) {
        do_ = kind
        when (kind) {
            3 -> final_ = LinkedHashMap<Any?, Any?>()
            5, 10 -> {
            }
            7 -> {
                final_ = null
                package__2 = null
                private_ = null
            }
            else -> {
                final_ = ""
                package__2 = ""
                private_ = ""
            }
        }
    }

    /**
     * Keeps the application context rather than the one passed in and stores a new single-thread
     * executor in final_.
     */
    constructor(context: Context) {
        do_ = 0
        package__2 = context.applicationContext
        final_ = Executors.newSingleThreadExecutor()
    }

    /**
     * The argument order is shuffled: the first value goes to private_, the second to final_ and
     * the third to package__2. else_, break_, then and the button methods all rely on this
     * mapping.
     */
    constructor(firstValue: Any?, secondValue: Any?, thirdValue: Any?, kind: Int) {
        this.do_ = kind
        this.private_ = firstValue
        this.final_ = secondValue
        this.package__2 = thirdValue
    }

    /**
     * For each item, final_ gets an o built from the item's if_ list and package__2 gets its
     * for_.if_() value. Both lists stay index-aligned with the input kept in private_.
     */
    constructor(items: List<*>) {
        do_ = 2
        this.private_ = items
        this.final_ = ArrayList<Any?>(items.size)
        package__2 = ArrayList<Any?>(items.size)
        for (i in 0 until items.size) {
            @Suppress("UNCHECKED_CAST")
            val shapeAnimations = this.final_ as MutableList<Any?>
            val shapeValue = (items[i] as com.airbnb.lottie.model.content.g_2).if_
            shapeAnimations.add(com.airbnb.lottie.animation.keyframe.o(shapeValue.final_ as List<*>))
            val opacityValue = (items[i] as com.airbnb.lottie.model.content.g_2).for_
            @Suppress("UNCHECKED_CAST")
            (package__2 as MutableList<Any?>).add(opacityValue.if_())
        }
    }

    /**
     * Keeps the URL and query map as given and starts private_ as an empty header map, so this_
     * sends no extra headers unless entries are put into that map.
     */
    constructor(baseUrl: String?, queryParams: HashMap<*, *>?) {
        do_ = 9
        this.final_ = baseUrl
        this.package__2 = queryParams
        private_ = HashMap<Any?, Any?>()
    }

    /**
     * Delegates to kind 7, so all three slots start null.
     */
    constructor() : this(7)

    /**
     * Pool and list are checked before they are assigned, so a null in either throws
     * NullPointerException and the constructor never completes.
     */
    constructor(
        descriptor: ParcelFileDescriptor?,
        list: List<*>?,
        pool: com.bumptech.glide.load.engine.bitmap_recycle.g_2?
    ) {
        do_ = 4
        if (pool == null) {
            throw NullPointerException("Argument must not be null")
        }
        this.final_ = pool
        if (list == null) {
            throw NullPointerException("Argument must not be null")
        }
        package__2 = list
        private_ = com.bumptech.glide.load.data.n_2(descriptor)
    }

    /**
     * Returns true only when catch_ matches, a listener is set in private_, and that listener
     * returns true. Because && short-circuits, the listener is not invoked for a non-matching
     * link. A non-Boolean listener result throws ClassCastException.
     */
    fun break_(link: String, action: com.brivirel.am4.action.a_2?): Boolean {
        val matches = catch_(Uri.parse(link))
        @Suppress("UNCHECKED_CAST")
        val listener = this.private_ as Function2<Any?, Any?, Any?>?
        if (listener != null && matches && listener.invoke(link, action) as Boolean) {
            val message = "Deep link $link handled by primary listener"
            val args = arrayOfNulls<Any>(0)
            // Logs under the AppMessages4G tag with an empty argument array before reporting
            // success.
            LoggingHelper.logTagged(timber.log.c_2.do_, "AppMessages4G", args, 0, message)
            return true
        }
        return false
    }

    /**
     * Builds a fresh reader over the descriptor wrapper and pool on every call, and hands it with
     * the parser list to static_ to get the type.
     */
    @Throws(IOException::class)
    override fun case_(): ImageHeaderParser.ImageType {
        val parsers = this.package__2 as List<*>
        val descriptorHolder = this.private_ as com.bumptech.glide.load.data.n_2
        val pool = this.final_ as com.bumptech.glide.load.engine.bitmap_recycle.g_2
        return com.google.firebase.b.static_(
            parsers,
            com.brivirel.android.sessiontracker.trigger.b(descriptorHolder, pool, 9, 0)
        )
    }

    fun catch_(uri: Uri): Boolean {
        val scheme = uri.scheme
        val schemeConfig = this.package__2 as com.brivirel.am4.core.c_2?
        val schemeMatches = scheme == schemeConfig?.do_
        val host = uri.host
        val hostConfig = this.package__2 as com.brivirel.am4.core.c_2?
        val hostMatches = host == hostConfig?.if_
        if (!schemeMatches || !hostMatches) {
            if (schemeMatches) {
                // A matching scheme is enough when no host is configured
                val config = this.package__2 as com.brivirel.am4.core.c_2?
                if (config?.if_ == null) {
                    return true
                }
            }
            return false
        }
        return true
    }

    /**
     * apply writes asynchronously, so the value may not be on disk when this returns. Passing a
     * null ID to putString removes the key.
     */
    fun class_(advertisingId: String?) {
        val editor = (package__2 as Context).getSharedPreferences(SHARED_PREFERENCE_AID, Context.MODE_PRIVATE).edit()
        if (editor != null) {
            editor.putString(AID_KEY, advertisingId)
            editor.apply()
        }
    }

    /**
     * Uses the same preference file as class_, so the tracking flag and the ID are stored
     * together.
     */
    fun const_(limitedTracking: Boolean) {
        val editor = (package__2 as Context).getSharedPreferences(SHARED_PREFERENCE_AID, Context.MODE_PRIVATE).edit()
        if (editor != null) {
            editor.putBoolean(LIMITED_TRACKING_AD_KEY, limitedTracking)
            editor.apply()
        }
    }

    /**
     * Decodes straight from the wrapped file descriptor with no padding rect. The caller's options
     * control sampling and bounds-only decoding.
     */
    override fun do_(options: BitmapFactory.Options): Bitmap? {
        return BitmapFactory.decodeFileDescriptor(
            (private_ as com.bumptech.glide.load.data.n_2).for_().fileDescriptor,
            null,
            options
        )
    }

    /**
     * Requires both parameters and key material, and the key size must equal parameters.if_. An
     * Int ID in private_ must be present exactly when the variant is not try_, otherwise
     * GeneralSecurityException is thrown.
     */
    @Throws(GeneralSecurityException::class)
    fun else_(): com.google.crypto.tink.mac.a_2 {
        val parameters = this.final_ as com.google.crypto.tink.mac.d?
        if (parameters != null) {
            val keyMaterial = this.package__2 as KeyMaterial?
            if (keyMaterial != null) {
                if (parameters.if_ != keyMaterial.size()) {
                    throw GeneralSecurityException("Key size mismatch")
                }
                val currentParameters = this.final_ as com.google.crypto.tink.mac.d
                val noPrefix = com.google.crypto.tink.mac.c_2.try_
                if (currentParameters.new_ !== noPrefix && private_ as Int? == null) {
                    throw GeneralSecurityException(
                        "Cannot create key without ID requirement with parameters with ID requirement"
                    )
                }
                if (currentParameters.new_ === noPrefix && private_ as Int? != null) {
                    throw GeneralSecurityException(
                        "Cannot create key with ID requirement with parameters without ID requirement"
                    )
                }
                val variant = currentParameters.new_
                val outputPrefix: com.google.crypto.tink.util.a_2
                // try_ gets an empty prefix. new_ and for_ get byte 0 followed by the ID as a
                // big-endian int, and if_ gets byte 1 followed by the ID. Example: ID 258 with if_
                // gives 01 00 00 01 02.
                if (variant === noPrefix) {
                    outputPrefix = com.google.crypto.tink.util.a_2.do_(ByteArray(0))
                } else if (variant !== com.google.crypto.tink.mac.c_2.new_ && variant !== com.google.crypto.tink.mac.c_2.for_) {
                    if (variant !== com.google.crypto.tink.mac.c_2.if_) {
                        throw IllegalStateException(
                            "Unknown AesCmacParametersParameters.Variant: "
                                    + (this.final_ as com.google.crypto.tink.mac.d).new_
                        )
                    }
                    outputPrefix = com.google.crypto.tink.util.a_2.do_(
                        ByteBuffer
                            .allocate(5)
                            .put(1.toByte())
                            .putInt(private_ as Int)
                            .array()
                    )
                } else {
                    outputPrefix = com.google.crypto.tink.util.a_2.do_(
                        ByteBuffer
                            .allocate(5)
                            .put(0.toByte())
                            .putInt(private_ as Int)
                            .array()
                    )
                }
                return com.google.crypto.tink.mac.a_2(this.final_ as com.google.crypto.tink.mac.d, outputPrefix)
            }
        }
        // Reached when the parameters slot or the key material slot is null.
        throw GeneralSecurityException("Cannot build without parameters and/or key material")
    }

    override fun for_() {}

    /**
     * Reads button.u: -1 defers to the i_2 in final_, 0 or -2 defers to the i_2 in package__2, and
     * any other value is returned as a fixed height.
     */
    override fun getHeight(): Int {
        val button = this.private_ as ExtendedFloatingActionButton
        if (button.u == -1) {
            return (final_ as i_2).getHeight()
        }
        if (button.u != 0 && button.u != -2) {
            return button.u
        }
        return (package__2 as i_2).getHeight()
    }

    /**
     * A t or u of 0 becomes -2, which ViewGroup.LayoutParams treats as WRAP_CONTENT. Other values,
     * including -1 (MATCH_PARENT), pass through unchanged.
     */
    override fun getLayoutParams(): ViewGroup.LayoutParams {
        val button = this.private_ as ExtendedFloatingActionButton
        return ViewGroup.LayoutParams(
            if (button.t == 0) -2 else button.t,
            if (button.u != 0) button.u else -2
        )
    }

    /**
     * Mirrors getHeight, but reads button.t instead of u.
     */
    override fun getWidth(): Int {
        val button = this.private_ as ExtendedFloatingActionButton
        if (button.t == -1) {
            return (final_ as i_2).getWidth()
        }
        if (button.t != 0 && button.t != -2) {
            return button.t
        }
        return (package__2 as i_2).getWidth()
    }

    override fun if_(): Int {
        return (private_ as ExtendedFloatingActionButton).n
    }

    /**
     * One reader built from s is shared across all parsers in the call. Returns -1 when the list
     * is empty or every parser reports -1.
     */
    @Throws(IOException::class)
    override fun new_(): Int {
        val parsers = this.package__2 as List<*>
        val descriptorHolder = this.private_ as com.bumptech.glide.load.data.n_2
        val pool = this.final_ as com.bumptech.glide.load.engine.bitmap_recycle.g_2
        val reader = s(descriptorHolder, pool, 7, 0)
        val size = parsers.size
        // The first parser that reports a value other than -1 wins
        for (index in 0 until size) {
            val result = reader.return_(parsers[index] as com.bumptech.glide.load.b)
            if (result != -1) {
                return result
            }
        }
        return -1
    }

    /**
     * Resets the base context to the controller's while_ first. If a container is set, it detaches
     * the object in final_ from its current parent before adding it with the controller's final_
     * by super_ size, since a view may have only one parent. catch_ on the controller runs last in
     * both cases.
     */
    override fun onDestroy() {
        POBLog.debug("POBMraidController", "expand close")
        (this.final_ as com.pubmatic.sdk.webrendering.ui.n_2).setBaseContext((this.private_ as y).while_)
        if (package__2 as ViewGroup? != null) {
            val controller = this.private_ as y
            val params = FrameLayout.LayoutParams(controller.final_, controller.super_)
            val parent = (this.final_ as com.pubmatic.sdk.webrendering.ui.n_2).parent as ViewGroup?
            parent?.removeView(this.final_ as com.pubmatic.sdk.webrendering.ui.n_2)
            (package__2 as ViewGroup).addView(this.final_ as com.pubmatic.sdk.webrendering.ui.n_2, params)
            (this.final_ as com.pubmatic.sdk.webrendering.ui.n_2).requestFocus()
        }
        (this.private_ as y).catch_()
    }

    override fun static_(): Int {
        return (private_ as ExtendedFloatingActionButton).m
    }

    /**
     * A null result completes at once with a null value. Otherwise the m_2.if_ task and the
     * report-persistence task run together, and whenAll completes when both finish and fails if
     * either fails. The String in package__2 is passed only when the controller's abstract_ flag
     * is set.
     */
    override fun then(result: Any?): Task<Void?> {
        val settings = result as com.google.firebase.crashlytics.internal.settings.a_2?
        val task: Task<Void?>
        if (settings == null) {
            task = Tasks.forResult(null)
        } else {
            val firstTask = com.google.firebase.crashlytics.internal.common.m_2.if_(
                (this.private_ as com.google.firebase.crashlytics.internal.common.j_2).continue_
            )
            val controller = this.private_ as com.google.firebase.crashlytics.internal.common.j_2
            val reportPersistence = controller.continue_.const_
            val executor = this.final_ as Executor
            val secondTask = reportPersistence.continue_(
                if (controller.abstract_) package__2 as String? else null,
                executor
            )
            task = Tasks.whenAll(firstTask, secondTask)
        }
        return task
    }

    /**
     * Headers are added before connect because request properties cannot change after connecting.
     * getInputStream throws IOException on error statuses, so those surface as exceptions rather
     * than as a result with a null body.
     */
    @Throws(IOException::class)
    fun this_(): com.android.billingclient.api.j_2 {
        var body: String? = null
        var stream: InputStream? = null
        var connection: HttpsURLConnection? = null
        try {
            val requestUrl = goto_(final_ as String, package__2 as Map<*, *>)
            val openedConnection = URL(requestUrl).openConnection() as HttpsURLConnection
            connection = openedConnection
            openedConnection.readTimeout = 10000
            openedConnection.connectTimeout = 10000
            openedConnection.requestMethod = "GET"
            for (header in (private_ as Map<*, *>).entries) {
                openedConnection.addRequestProperty(header.key as String?, header.value as String?)
            }
            openedConnection.connect()
            val responseCode = openedConnection.responseCode
            stream = openedConnection.inputStream
            if (stream != null) {
                val reader: Reader = BufferedReader(InputStreamReader(stream, "UTF-8"))
                // Appends only the count read each time, so a short final chunk adds no stale
                // characters from the 8192-char buffer.
                val buffer = CharArray(8192)
                val builder = StringBuilder()
                while (true) {
                    val read = reader.read(buffer)
                    if (read == -1) {
                        break
                    }
                    builder.append(buffer, 0, read)
                }
                body = builder.toString()
            }
            return com.android.billingclient.api.j_2(responseCode, body, 1)
        } finally {
            stream?.close()
            connection?.disconnect()
        }
    }

    /**
     * Only kind 1 has its own format. With the Int constructor its fields start empty, so it
     * prints contentDescription='' and the other labels empty too.
     */
    override fun toString(): String {
        return when (do_) {
            1 -> StringBuilder("FilterIconProperty{, contentDescription='")
                .append(final_ as String?)
                .append("', selectedARIALabelStatus='")
                .append(package__2 as String?)
                .append("', unselectedARIALabelStatus='")
                .append(private_ as String?)
                .append("'}")
                .toString()
            else -> super.toString()
        }
    }

    /**
     * Replaces the base context with the given activity; onDestroy later sets it back to the
     * controller's while_.
     */
    override fun try_(activity: Activity) {
        (final_ as com.pubmatic.sdk.webrendering.ui.n_2).setBaseContext(activity)
    }

    companion object {
        private const val SHARED_PREFERENCE_AID = "aid_shared_preference"
        private const val AID_KEY = "aid_key"
        private const val LIMITED_TRACKING_AD_KEY = "limited_tracking_ad_key"

        /**
         * Marked volatile so that a write on one thread is visible to reads on other threads.
         */
        @JvmField
        @Volatile
        var abstract_: b? = null

        /**
         * Appends the query string with parameters passed.
         *
         * @param urlString Base URL
         * @param params Map of query params.
         * @return URL with query params.
         */
        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun goto_(urlString: String, params: Map<*, *>): String {
            val queryBuilder = StringBuilder()
            val paramsIterator = params.entries.iterator()
            if (paramsIterator.hasNext()) {
                val param = paramsIterator.next()
                queryBuilder
                    .append(param.key as String?)
                    .append("=")
                    .append(if (param.value != null) URLEncoder.encode(param.value as String, "UTF-8") else "")
            }

            while (paramsIterator.hasNext()) {
                val param = paramsIterator.next()
                queryBuilder
                    .append("&")
                    .append(param.key as String?)
                    .append("=")
                    .append(if (param.value != null) URLEncoder.encode(param.value as String, "UTF-8") else "")
            }

            val query: String = queryBuilder.toString()
            if (query.isEmpty()) {
                return urlString
            }

            return if (urlString.contains("?")) {
                urlString + if (urlString.endsWith("&")) query else "&$query"
            } else {
                "$urlString?$query"
            }
        }
    }
}
