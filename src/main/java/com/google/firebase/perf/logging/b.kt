/*
 * Gives one class several jobs picked by the integer code in do_: it acts as an ObjectBox id
 * getter and cursor factory, as a supplier of fresh containers, and as a source of navigation
 * directions. Constructors set the code, and each instance method branches on it, with unlisted
 * codes falling to a default branch. The companion holds static helpers: ad-event sending gated by
 * while_, MRAID environment script building, camera and display rotation math, page-corner parsing
 * and a sampling switch. catch_ writes the shared sampling flag a_2.case_ that while_ reads, so
 * this_ and class_ send nothing until that flag is true.
 */
package com.google.firebase.perf.logging

import android.content.Context
import android.graphics.PointF
import android.hardware.Camera
import android.os.Bundle
import android.view.TextureView
import androidx.core.view.ViewCompat
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.amazon.aps.ads.c
import com.amazon.aps.ads.model.ApsLogLevel
import com.amazon.aps.shared.analytics.APSEventSeverity
import com.amazon.aps.shared.analytics.APSEventType
import com.amazon.device.ads.DtbCommonUtils
import com.amazon.device.ads.DtbDeviceData
import com.amazon.device.ads.DtbSharedPreferences
import com.amazon.device.ads.WebResourceService
import com.annimon.stream.function.e_2
import com.brivirel.scanner.ActionCameraFragmentToDocumentPreviewFragment
import com.brivirel.scanner.ActionCameraFragmentToLibraryFragment
import com.brivirel.scanner.ActionCameraPreviewToCamera
import com.brivirel.scanner.PerfLogConfig
import com.brivirel.scanner.app.R
import com.brivirel.scanner.camera.preview.PreviewConstants
import com.brivirel.scanner.documents.db.entities.DocValueCursor
import com.brivirel.scanner.documents.db.entities.Document
import com.brivirel.scanner.documents.db.entities.FolderItem
import com.brivirel.scanner.documents.db.entities.Page
import com.brivirel.scanner.documents.db.entities.contact.ContactCursor
import com.brivirel.scanner.documents.db.entities.highlight.HighlightPathActionCursor
import com.brivirel.scanner.documents.db.entities.sign.AttachedPathActionCursor
import com.brivirel.scanner.documents.db.entities.sign.AttachedSignature
import com.brivirel.scanner.documents.db.entities.sign.LibrarySignatureCursor
import com.brivirel.scanner.documents.db.entities.text.TextBlock
import com.brivirel.scanner.documents.db.entities.text.TextLineCursor
import com.brivirel.scanner.documents.entities.PageFilter
import com.bumptech.glide.d
import com.google.crypto.tink.internal.t
import io.objectbox.BoxStore
import io.objectbox.Cursor
import io.objectbox.Transaction
import io.objectbox.internal.CursorFactory
import io.objectbox.internal.IdGetter
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.Random
import java.util.regex.Pattern
import kotlin.jvm.internal.j_2
import kotlin.text.n_2
import org.json.JSONException
import org.json.JSONObject

/**
 * The same instance is handed to ObjectBox and navigation callers, so it must be built with the
 * code matching that role; a mismatched code gives the wrong cursor class or a ClassCastException
 * in getId.
 */
class b : e_2<Any>, IdGetter<Any>, CursorFactory<Any> {
    /**
     * Selector read by every instance method; it is a public field, so changing it after
     * construction changes all later dispatch.
     */
    @JvmField
    var do_: Int = 0

    constructor(value: Int) {
        initType(value)
    }

    /**
     * Listed codes are kept as given and any other becomes 2; the second argument is never read,
     * so (15, 0) gives 15 and (5, 0) gives 2.
     */
    constructor(type: Int, ignored: Int) {
        when (type) {
            3 -> initType(3)
            4 -> initType(4)
            9 -> initType(9)
            11 -> initType(11)
            15 -> initType(15)
            16 -> initType(16)
            17 -> initType(17)
            18 -> initType(18)
            19 -> initType(19)
            20 -> initType(20)
            21 -> initType(21)
            22 -> initType(22)
            23 -> initType(23)
            24 -> initType(24)
            26 -> initType(26)
            27 -> initType(27)
            28 -> initType(28)
            29 -> initType(29)
            12 -> initType(12)
            13 -> initType(13)
            14 -> initType(14)
            else -> initType(2)
        }
    }

    /**
     * Leaves do_ at its default 0, which every when below sends to its else branch.
     */
    constructor(first: Int, second: Int, third: Int) {}

    constructor() : this(1)

    /**
     * The reads only check that the keys exist: getInt and getLong throw JSONException when a key
     * is missing, optInt never throws, and every value read is discarded.
     */
    @Throws(JSONException::class)
    constructor(message: JSONObject, errType: Int) {
        initType(errType)
        if (errType != 6) {
            message.getInt("commitmentPaymentsCount")
            message.optInt("subsequentCommitmentPaymentsCount")
        } else {
            message.getLong("startTimeMillis")
            message.getLong("endTimeMillis")
        }
    }

    private fun initType(value: Int) {
        this.do_ = value
    }

    /**
     * Returns a new object on each call: code 7 yields a two-element zero array and every other
     * code an empty HashSet.
     */
    override fun get(): Any {
        return when (do_) {
            7 -> doubleArrayOf(0.0, 0.0)
            else -> HashSet<Any>()
        }
    }

    /**
     * Casts without checking, so the entity must match the code; codes other than 6, 7, 8 and 12,
     * including 0 and 2, expect a TextBlock.
     */
    override fun getId(entity: Any): Long {
        return when (do_) {
            6 -> (entity as Document).id
            7 -> (entity as FolderItem).id
            8 -> (entity as Page).id
            12 -> (entity as AttachedSignature).id
            else -> (entity as TextBlock).id
        }
    }

    /**
     * Codes 5, 9, 10, 11 and 13 pick their own cursor and all others get a TextLineCursor, then
     * the result is cast unchecked to Cursor<Any>.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createCursor(transaction: Transaction?, cursorHandle: Long, store: BoxStore?): Cursor<Any> {
        return when (do_) {
            5 -> DocValueCursor(transaction, cursorHandle, store)
            9 -> ContactCursor(transaction, cursorHandle, store)
            10 -> HighlightPathActionCursor(transaction, cursorHandle, store)
            11 -> AttachedPathActionCursor(transaction, cursorHandle, store)
            13 -> LibrarySignatureCursor(transaction, cursorHandle, store)
            else -> TextLineCursor(transaction, cursorHandle, store)
        } as Cursor<Any>
    }

    companion object {
        /**
         * Shared nullable slot; nothing in this class assigns it.
         */
        @JvmField
        var final_: b? = null

        /**
         * Calls c.do_ before anything else, then sends only when while_ allows it; the event name
         * is stored on the metrics object before it serializes, and a null JSON result means
         * nothing is sent.
         */
        @JvmStatic
        fun this_(event: String?, loadAdParams: com.amazon.aps.shared.metrics.b) {
            c.do_()
            try {
                if (!while_()) {
                    return
                }
                val context = com.amazon.aps.shared.a_2.else_
                // Creates the sender from the shared context on first use and reuses it
                // afterwards.
                if (com.amazon.aps.shared.util.c.new_ == null) {
                    com.amazon.aps.shared.util.c.new_ = com.amazon.aps.shared.util.c(context)
                }
                val sender = com.amazon.aps.shared.util.c.new_
                loadAdParams.if_(event)
                val json: JSONObject? = loadAdParams.do_()
                if (json != null) {
                    sender.if_(com.amazon.aps.shared.a_2.new_, com.amazon.aps.shared.a_2.try_, json.toString())
                }
            } catch (ex: RuntimeException) {
                com.amazon.aps.shared.a_2.if_(
                    APSEventSeverity.FATAL,
                    APSEventType.EXCEPTION,
                    "Error sending the ad event",
                    ex
                )
            }
        }

        /** Rotation of the camera image for the given display rotation; back cameras get an extra half turn at 90/270. */
        @JvmStatic
        fun break_(rotation: Int, info: Camera.CameraInfo): Int {
            // Worked numbers: facing 1 with orientation 270 and rotation 90 gives (270 + 90) % 360
            // = 0, while any other facing with orientation 90 and rotation 90 gives (90 + 90 +
            // 180) % 360 = 0.
            if (info.facing == 1) {
                return (info.orientation + rotation) % 360
            }
            val offset = if (rotation != 90 && rotation != 270) 0 else 180
            return (info.orientation + rotation + offset) % 360
        }

        /**
         * Builds a JavaScript statement that assigns window.MRAID_ENV, filling in app name,
         * advertising id, opt-out state and device data; coppa is always false and version and
         * sdkVersion are fixed strings.
         */
        @JvmStatic
        fun throw_(context: Context, response: Bundle?): String {
            val adInfo: String? = response?.getString("amazon_ad_info")
            val packageManager = context.packageManager
            val applicationInfo = context.applicationInfo
            var orientation = ""
            val applicationLabel: CharSequence? = packageManager?.getApplicationLabel(applicationInfo)
            val appName: String = if (applicationLabel != null) applicationLabel as String else ""
            val idfa: String? = DtbSharedPreferences.getInstance().idfa
            // An empty or null stored id is written as "unknown" so the ifa field is never blank.
            val ifa: String? = if (DtbCommonUtils.isNullOrEmpty(idfa)) "unknown" else idfa
            val limitAdTracking: Boolean = DtbSharedPreferences.getInstance().optOut ?: false
            var osVersion = ""
            var model = ""
            var screenSize = ""
            // Each device field stays an empty string when paramsJson is null or lacks the key; a
            // parse failure is logged and the defaults already set are kept.
            try {
                val paramsJson: JSONObject? = DtbDeviceData.getDeviceDataInstance().paramsJson
                if (paramsJson != null) {
                    osVersion = if (paramsJson.has("osVersion")) paramsJson.getString("osVersion") else ""
                    model = if (paramsJson.has("model")) paramsJson.getString("model") else ""
                    screenSize = if (paramsJson.has("screenSize")) paramsJson.getString("screenSize") else ""
                    if (paramsJson.has("orientation")) {
                        orientation = paramsJson.getString("orientation")
                    }
                }
            } catch (ex: RuntimeException) {
                com.amazon.aps.shared.a_2.if_(
                    APSEventSeverity.FATAL,
                    APSEventType.EXCEPTION,
                    "Fail to parse deviceData in getMobileDeviceInfo method",
                    ex
                )
            }
            // The device object is inserted into the outer format as a bare literal, not as a
            // quoted string.
            val mobileDeviceInfo: String = String.format(
                "{os:'%s',fwk:'%s',osVersion:'%s',model:'%s',screenSize:'%s',orientation:'%s'}",
                *arrayOf<Any?>("android", DtbCommonUtils.getSDKFramework(), osVersion, model, screenSize, orientation)
            )
            // With no amazon_ad_info in the bundle the amznAdInfo key is left out entirely;
            // otherwise its raw text is inserted unquoted.
            return if (adInfo == null) {
                String.format(
                    "window.MRAID_ENV={version:'%s',sdk:'%s',sdkVersion:'%s',appId:'%s',ifa:'%s',limitAdTracking:%b,coppa:%b,impFired:true,mobileDeviceInfo:%s};",
                    *arrayOf<Any?>("3.0", DtbCommonUtils.getSDKMRAIDVersion(), "9.8.8", appName, ifa, limitAdTracking, false, mobileDeviceInfo)
                )
            } else {
                String.format(
                    "window.MRAID_ENV={version:'%s',sdk:'%s',sdkVersion:'%s',appId:'%s',ifa:'%s',limitAdTracking:%b,coppa:%b,amznAdInfo:%s,impFired:true,mobileDeviceInfo:%s};",
                    *arrayOf<Any?>("3.0", DtbCommonUtils.getSDKMRAIDVersion(), "9.8.8", appName, ifa, limitAdTracking, false, adInfo, mobileDeviceInfo)
                )
            }
        }

        /** Bits of [flags] pick the default value for the matching argument. */
        @JvmStatic
        fun try_(credentialValue: String, cameraValue: String?, position: Int, flags: Int): NavDirections {
            return PreviewConstants.Companion.actionPreviewToCamera(
                credentialValue,
                if ((flags and 2) != 0) "Camera" else null,
                if ((flags and 4) != 0) "/" else null,
                false,
                if ((flags and 0x10) != 0) "None" else cameraValue,
                if ((flags and 0x20) != 0) -1 else position,
                if ((flags and 0x40) != 0) "Camera" else null
            )
        }

        /**
         * Leaves the bundle untouched when data is null, fails the n_2.t0 check, or the pattern
         * does not match.
         */
        @JvmStatic
        fun final_(data: String?, bundle: Bundle) {
            if (data != null && n_2.t0(data, "amzn.dtb.loadAd", false)) {
                // For `amzn.dtb.loadAd("e", "b", "h", {isv: true})` the groups are e, b and h, and
                // the isv word yields video_flag true; any word other than "true" in any case
                // parses as false.
                val matcher = Pattern.compile("amzn.dtb.loadAd\\(\\\"(.*)\\\", \\\"(.*)\\\", \\\"(.*)\\\".*isv: (\\w+)")
                    .matcher(data)
                // The pattern always defines four groups, so this check passes whenever find
                // succeeds.
                if (matcher.find() && matcher.groupCount() == 4) {
                    bundle.putString("event_server_parameter", matcher.group(1))
                    bundle.putString("bid_identifier", matcher.group(2))
                    bundle.putString("hostname_identifier", matcher.group(3))
                    bundle.putBoolean("video_flag", java.lang.Boolean.parseBoolean(matcher.group(4)))
                }
            }
        }

        /**
         * Follows the same gate, sender creation and error path as this_, but builds its own
         * "custom" event; metrics is set only when non-null, so a null keeps the event's existing
         * value.
         */
        @JvmStatic
        fun class_(name: String?, metrics: String?) {
            c.do_()
            try {
                if (while_()) {
                    val customEvent = com.amazon.aps.shared.metrics.a_2()
                    customEvent.for_ = "custom"
                    customEvent.do_ = name
                    if (metrics != null) {
                        customEvent.if_ = metrics
                    }
                    val json: JSONObject? = customEvent.do_()
                    if (json != null) {
                        val context = com.amazon.aps.shared.a_2.else_
                        if (com.amazon.aps.shared.util.c.new_ == null) {
                            com.amazon.aps.shared.util.c.new_ = com.amazon.aps.shared.util.c(context)
                        }
                        val sender = com.amazon.aps.shared.util.c.new_
                        sender.if_(com.amazon.aps.shared.a_2.new_, com.amazon.aps.shared.a_2.try_, json.toString())
                    }
                }
            } catch (ex: RuntimeException) {
                com.amazon.aps.shared.a_2.if_(
                    APSEventSeverity.FATAL,
                    APSEventType.EXCEPTION,
                    "Error in sending the custom event",
                    ex
                )
            }
        }

        /**
         * Takes four corner points as consecutive x, y pairs; any array not exactly eight long
         * throws IllegalArgumentException.
         */
        @JvmStatic
        fun const_(source: FloatArray): PageFilter {
            require(source.size == 8) { "Failed requirement." }
            return PageFilter(
                PointF(source[0], source[1]),
                PointF(source[2], source[3]),
                PointF(source[4], source[5]),
                PointF(source[6], source[7])
            )
        }

        /**
         * Maps the display's rotation codes 0, 1, 2, 3 to 0, 90, 180 and 270 degrees; a view with
         * no display, or an unknown code, yields 0.
         */
        @JvmStatic
        fun super_(view: TextureView): Int {
            val viewMap = ViewCompat.do_
            val display = view.display ?: return 0
            var displayRotation = 0
            val rotation: Int = display.rotation
            if (rotation == 1) {
                displayRotation = 90
            } else if (rotation != 0) {
                if (rotation != 2) {
                    if (rotation == 3) {
                        displayRotation = 270
                    }
                } else {
                    displayRotation = 180
                }
            }
            return displayRotation
        }

        /**
         * True only when the shared context exists, the sampling flag is on, and the extends_
         * check fails for both a_2.try_ and a_2.new_.
         */
        @JvmStatic
        fun while_(): Boolean {
            return com.amazon.aps.shared.a_2.else_ != null && com.amazon.aps.shared.a_2.case_ &&
                !com.bumptech.glide.e_2.extends_(com.amazon.aps.shared.a_2.try_) &&
                !com.bumptech.glide.e_2.extends_(com.amazon.aps.shared.a_2.new_)
        }

        /**
         * Draws a uniform integer from 1 to 10,000,000 and turns the flag on when it is at or
         * below the threshold, so a threshold of 500,000 enables sending on about 5% of calls.
         */
        @JvmStatic
        fun catch_() {
            try {
                val threshold = t.implements_(com.amazon.aps.shared.a_2.for_ * 100000)
                com.amazon.aps.shared.a_2.case_ = Random().nextInt(10000000) + 1 <= threshold
            } catch (ex: RuntimeException) {
                j_2.case_(ex, "Unable to set the sampling rate ")
                c.if_.intValue()
                ApsLogLevel.Off.intValue()
            }
        }
    }

    /**
     * Code 15 builds the direct action object; every other code delegates to PerfLogConfig with
     * the same arguments in the same order.
     */
    fun do_(
        title: String,
        subtitle: String,
        message: String,
        position: Int,
        hasExtra: Boolean,
        extrasKey: String,
        isNew: Boolean
    ): NavDirections {
        return when (do_) {
            15 -> ActionCameraFragmentToDocumentPreviewFragment(title, subtitle, message, position, hasExtra, extrasKey, isNew)
            else -> PerfLogConfig.Companion.actionToDocumentPreview(title, subtitle, message, position, hasExtra, extrasKey, isNew)
        }
    }

    /**
     * Code 15 builds a fixed-id action with no arguments; other codes ask PerfLogConfig for its
     * equivalent.
     */
    fun case_(): NavDirections {
        return when (do_) {
            15 -> ActionOnlyNavDirections(R.id.action_OCRLoaderDialog)
            else -> PerfLogConfig.Companion.actionOcrLoaderDialog()
        }
    }

    /**
     * The same code 15 split as do_, here for the library destination.
     */
    fun for_(
        title: String,
        subtitle: Array<String>,
        message: String,
        hasExtra: Boolean
    ): NavDirections {
        return when (do_) {
            15 -> ActionCameraFragmentToLibraryFragment(title, subtitle, message, hasExtra)
            else -> PerfLogConfig.Companion.actionToLibrary(title, subtitle, message, hasExtra)
        }
    }

    /**
     * The same code 15 split as do_, here for the camera destination reached from preview.
     */
    fun new_(
        title: String,
        subtitle: String,
        message: String,
        hasExtra: Boolean,
        extrasKey: String,
        position: Int,
        legacyActivityClass: String
    ): NavDirections {
        return when (do_) {
            15 -> ActionCameraPreviewToCamera(title, subtitle, message, hasExtra, extrasKey, position, legacyActivityClass)
            else -> PerfLogConfig.Companion.actionPreviewToCamera(title, subtitle, message, hasExtra, extrasKey, position, legacyActivityClass)
        }
    }

    /**
     * The same code 15 split as case_, here for the unsaved-document dialog.
     */
    fun goto_(): NavDirections {
        return when (do_) {
            15 -> ActionOnlyNavDirections(R.id.action_unsavedDocAlertDialog)
            else -> PerfLogConfig.Companion.actionUnsavedDocAlertDialog()
        }
    }

    /**
     * Appends a script loaded either from WebResourceService or from app assets to resourceList,
     * wrapped in script tags.
     */
    fun import_(context: Context, assetsOnly: Boolean, scriptName: String, resourceList: StringBuilder) {
        // When assetsOnly is false the service copy is tried first and a non-null result returns
        // early; a null result or an exception falls through to the asset path.
        if (!assetsOnly) {
            try {
                val fileString: String? = WebResourceService.getInstance().loadFile(scriptName)
                if (fileString != null) {
                    resourceList.append("<script>")
                    resourceList.append(fileString)
                    resourceList.append("</script>")
                    return
                }
            } catch (ex: Exception) {
                d.g(this, "Failed to read local file")
            }
        }

        // Read from assets
        resourceList.append("<script>")
        try {
            // The asset path is built by j_2.case_ from scriptName and ".js".
            val myJsFile = context.assets.open(j_2.case_(".js", scriptName))
            val reader = BufferedReader(InputStreamReader(myJsFile))
            while (true) {
                val scriptLine: String? = reader.readLine()
                if (scriptLine == null) {
                    reader.close()
                    myJsFile.close()
                    break
                }
                // Each line goes through n_2.V0 and is followed by a newline, so the output ends
                // with a newline before the closing tag.
                resourceList.append(n_2.V0(scriptLine).toString())
                resourceList.append("\n")
            }
        } catch (ex: Exception) {
            // Lines appended before a read failure stay in the builder, so a failure can leave a
            // partial script.
            d.g(this, j_2.case_(scriptName, "Error reading file:"))
        }
        resourceList.append("</script>")
    }
}
