/*
 * Encodes a JSON consent model into bit strings, stores the derived consent values in shared
 * preferences, and bundles many small callbacks and helpers into one class. Most instance methods
 * implement library interfaces and branch on the integer type field to decide what to build,
 * return or look up. Saving runs saveConsent, which calls buildTcString and then encodePurposes.
 * Both queue their preference writes on one shared editor, and saveConsent returns the two
 * URL-safe Base64 segments joined by a dot. The style helpers merge UI objects field by field, and
 * most keep the first object's value unless it is null or empty. Preference reads switch to a
 * DualPreferences view of the active profile whenever the multi-profile flag is set.
 */
package app.callbacks

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.res.AssetFileDescriptor
import android.content.res.ColorStateList
import android.graphics.Color
import android.hardware.Camera
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.preference.PreferenceManager
import android.text.TextUtils
import android.util.Base64
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.TextView

import androidx.arch.core.util.Function
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity

import app.StringUtils
import app.accessibility.TextAccessibilityDelegate
import app.events.UiEvent
import app.consent.model.UiEventListener
import app.gpp.GppDataStorage
import app.io.DataOpener
import app.pc.PreferenceCenterFragment
import app.prefs.split.AppPreferencesStore
import app.prefs.split.DualPreferences
import app.support.BannerLink
import app.support.BannerUIProperty
import app.support.CalendarItemStyle
import app.support.GlobalUIProperty
import app.support.ShaderProgram
import app.tv.TvPreferenceCenterFragment

import com.amazon.aps.shared.analytics.APSEventSeverity
import com.amazon.aps.shared.analytics.APSEventType
import com.amazon.device.ads.DtbCommonUtils
import com.amazon.device.ads.DtbDeviceData
import com.amazon.device.ads.DtbSharedPreferences
import com.amazon.device.ads.WebResourceService
import com.brivirel.android.PlatformsModule
import com.brivirel.android.billing.abstraction.init.codes.purchase.PurchaseCodeMapper
import com.brivirel.android.module.ModuleProvider
import com.brivirel.android.sessiontracker.stats.SessionStat
import com.brivirel.android.transaction.manager.analytics.tracker.consent.ConsentTracker
import com.brivirel.android.transaction.manager.analytics.tracker.messages.MessagesTracker
import com.brivirel.android.transaction.manager.analytics.tracker.preferences.PreferencesTracker
import com.brivirel.android.transaction.manager.analytics.tracker.purchase.PurchaseTracker
import com.brivirel.android.transaction.manager.db.model.dao.TransactionRecord
import com.brivirel.platforms.auth.data.local.database.dao.TextRecord
import com.brivirel.scanner.documents.db.entities.DocValue
import com.brivirel.scanner.documents.db.entities.Document
import com.brivirel.scanner.documents.db.entities.FolderItem
import com.brivirel.scanner.documents.db.entities.Value
import com.brivirel.scanner.documents.entities.DocumentInfo
import com.brivirel.scanner.documents.entities.DocumentsSnapshot
import com.brivirel.scanner.documents.glide.DocumentModelLoader
import com.brivirel.scanner.documents.glide.PageModelLoader
import com.bumptech.glide.load.model.b0
import com.bumptech.glide.load.model.k0
import com.bumptech.glide.load.model.t
import com.bumptech.glide.load.model.u
import com.google.android.exoplayer2.extractor.w
import com.google.android.exoplayer2.extractor.z
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber
import com.google.protobuf.e6
import com.google.protobuf.f6
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason
import com.lansano.otpublishers.headless.UI.mobiledatautils.`OTFragmentUtils$1`
import com.pubmatic.sdk.common.log.POBLog
import com.tonyodev.fetch2core.Extras

import gateway.v1.DeveloperConsentOuterClass.DeveloperConsentChoice
import gateway.v1.DiagnosticEventRequestOuterClass.DiagnosticEventsSeverity
import gateway.v1.DynamicDeviceInfoOuterClass.ConnectionType
import gateway.v1.InitializationResponseOuterClass.AdFormat

import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Date
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedList
import java.util.Locale
import java.util.Objects
import java.util.logging.Level
import java.util.regex.Pattern

import kotlinx.coroutines.d0

import okhttp3.Headers

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.temporal.ChronoField

/**
 * Holds one mutable type code that every type-switched override reads at call time, so changing
 * type after construction changes what later calls return. Each switching method has its own else
 * branch for unlisted codes, which either returns a fallback value or throws
 * UnsupportedOperationException.
 */
class ConsentEncoder(
    @JvmField var type: Int
) : com.annimon.stream.function.e_2, ModuleProvider, PurchaseCodeMapper,
    io.objectbox.internal.b, Function<Any?, Any?>, u, com.google.android.exoplayer2.extractor.o, com.google.gson.internal.j_2,
    com.pubmatic.sdk.common.network.b, f6, io.reactivex.functions.d, org.threeten.bp.temporal.h_2 {

    /**
     * The no-argument form uses type 3, so create() yields a PreferencesTracker, while this_() and
     * get() take their fallback branches and return an ArrayList and a HashSet.
     */
    constructor() : this(3)

    // Types outside this set fall back to type 1
    constructor(type: Int, extra: Int) : this(
        when (type) {
            // Example: (11, anything) becomes type 1 because 11 is not in the list, while (20,
            // anything) keeps 20; the second argument plays no part in the choice.
            6, 7, 8, 9, 10, 14, 15, 16, 17, 18, 19, 20, 21, 22, 24, 26, 27, 28 -> type
            else -> 1
        }
    )

    /**
     * Shows the preference screen at most once while a fragment tagged OT_PC is added. It picks
     * the TV or the standard fragment from the stored UI mode, sends a UiEvent of kind 5 carrying
     * displayReason to the listener, and then marks the banner as shown.
     */
    fun showPreferenceCenter(activity: FragmentActivity, eventListener: UiEventListener?, otConfiguration: OTConfiguration?,
                             displayReason: OTUIDisplayReason) {
        if (StringUtils.isFragmentAdded(activity, "OT_PC")) {
            return
        }
        OTLogger.do_(4, "OneTrust", "Showing Preference Center")
        OTLogger.do_(4, "OneTrust", displayReason.logReason())
        val uiEvent = UiEvent(5)
        uiEvent.displayReason = displayReason
        val sharedPreferences = activity.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0)
        val preferences = AppPreferencesStore(activity).preferences()
        val defaultValue = java.lang.Boolean.FALSE
        var profilePreferences: SharedPreferences? = null
        var isMultiProfileEnabled = false
        // Here the multi-profile switch is read from the AppPreferencesStore preferences, while
        // the two later checks in this method read it from the default-user file. An absent active
        // profile id is passed on as an empty string.
        if (ConsentUtils.readFlag(defaultValue, preferences, "OT_ENABLE_MULTI_PROFILE")) {
            val profileId = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
            profilePreferences = DualPreferences(activity, sharedPreferences, profileId)
            isMultiProfileEnabled = true
        }
        OTLogger.do_(4, "OneTrust",
            StringBuilder("ui type ")
                .append((if (isMultiProfileEnabled) profilePreferences!! else sharedPreferences).getInt("OT_UI_MODE_TYPE", 102))
                .toString())
        // Mode 101 selects the TV container. Any other value, including the default 102 used when
        // the key is absent, selects the standard preference center.
        if ((if (isMultiProfileEnabled) profilePreferences!! else sharedPreferences).getInt("OT_UI_MODE_TYPE", 102) == 101) {
            // The TV fragment receives the listener, display mode 1 and the configuration as
            // fields, and its tag is stored both in its arguments as FRAGMENT_TAG and as the show
            // tag.
            val fragment = TvPreferenceCenterFragment()
            val bundle = Bundle()
            bundle.putString("FRAGMENT_TAG", "OT_TV_CONTAINER")
            fragment.arguments = bundle
            fragment.eventListener = eventListener
            fragment.displayMode = 1
            fragment.otConfiguration = otConfiguration
            showFragmentSafely(fragment, activity, "OT_TV_CONTAINER")
        } else {
            showFragmentSafely(PreferenceCenterFragment.newInstance(eventListener, otConfiguration), activity, "OT_PC")
        }
        // The event is sent after the fragment is shown. A null listener is only logged, and the
        // event is then dropped.
        if (eventListener != null) {
            eventListener.onEvent(uiEvent)
        } else {
            OTLogger.do_(6, "OneTrust",
                "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks.")
        }
        val bannerPreferences = activity.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0)
        var bannerProfilePreferences: SharedPreferences? = null
        var isBannerMultiProfile = false
        if (ConsentUtils.readFlag(defaultValue,
                activity.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0),
                "OT_ENABLE_MULTI_PROFILE")) {
            val profileId = bannerPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
            bannerProfilePreferences = DualPreferences(activity, bannerPreferences, profileId)
            isBannerMultiProfile = true
        }
        // A missing banner counter reads as -1, so any value below 1 is raised to exactly 1, and a
        // stored value of 1 or more is left unchanged. The write goes through apply to the same
        // profile-aware file the read used.
        if ((if (isBannerMultiProfile) bannerProfilePreferences!! else bannerPreferences).getInt("OneTrustBannerShownToUser", -1) < 1) {
            val writePreferences = activity.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0)
            var writeProfilePreferences: SharedPreferences? = null
            var isWriteMultiProfile = false
            if (ConsentUtils.readFlag(defaultValue,
                    activity.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0),
                    "OT_ENABLE_MULTI_PROFILE")) {
                val profileId = writePreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                writeProfilePreferences = DualPreferences(activity, writePreferences, profileId)
                isWriteMultiProfile = true
            }
            (if (isWriteMultiProfile) writeProfilePreferences!! else writePreferences).edit()
                .putInt("OneTrustBannerShownToUser", 1).apply()
        }
    }

    /**
     * Turns a list of Document rows into a DocumentsSnapshot. Every document id goes into the id
     * list in list order, and only the first type documents also get a DocumentInfo with id, name
     * and path. Example: type 2 and five documents give two infos and five ids. A null input gives
     * an empty snapshot, and an element that is not a Document throws ClassCastException.
     */
    override fun apply(input: Any?): Any? {
        val documents = input as List<*>?
        val deletedDocsPosition = ArrayList<DocumentInfo>()
        val actualFolderContent = LinkedList<String>()
        documents?.forEachIndexed { offset, item ->
            val dbDocument = item as Document
            val docId = dbDocument.id.toString()
            if (offset < type) {
                deletedDocsPosition.add(DocumentInfo(docId, dbDocument.name, dbDocument.getPath()))
            }
            actualFolderContent.add(docId)
        }
        return DocumentsSnapshot(deletedDocsPosition, actualFolderContent)
    }

    /**
     * Does nothing for type 0 and throws UnsupportedOperationException for every other type; try_
     * and final_ follow the same rule.
     */
    override fun case_() {
        when (type) {
            0 -> return
            else -> throw UnsupportedOperationException()
        }
    }

    /**
     * Returns a new object on every call. Types 0 to 3 each map to one class, and every other
     * value, negatives included, yields a PurchaseTracker.
     */
    override fun create(): Any {
        return when (type) {
            0 -> PlatformsModule()
            1 -> ConsentTracker()
            2 -> MessagesTracker()
            3 -> PreferencesTracker()
            else -> PurchaseTracker()
        }
    }

    /**
     * Logs only the error's if_ text at debug level under the provider tag; the error is neither
     * rethrown nor stored.
     */
    override fun else_(error: com.pubmatic.sdk.common.b) {
        POBLog.debug("POBInstanceProvider", error.if_)
    }

    /**
     * Only type 0 is supported, and it returns a fresh l_2 instance whatever id and trackType are.
     */
    override fun final_(id: Int, trackType: Int): z {
        return when (type) {
            0 -> com.google.android.exoplayer2.extractor.l_2()
            else -> throw UnsupportedOperationException()
        }
    }

    /**
     * Maps a protobuf wire number to an enum constant of the enum chosen by type. Types 9, 10 and
     * 11 pick the developer consent choice, diagnostic severity and connection type enums, and any
     * other type uses AdFormat.
     */
    override fun findValueByNumber(number: Int): e6 {
        return when (type) {
            9 -> DeveloperConsentChoice.forNumber(number)
            10 -> DiagnosticEventsSeverity.forNumber(number)
            11 -> ConnectionType.forNumber(number)
            else -> AdFormat.forNumber(number)
        }
    }

    /**
     * Type 2 queries the temporal for its zone and keeps it only when it is a region-based ZoneId,
     * returning null for a bare ZoneOffset or when there is no zone. Every other type reads
     * OFFSET_SECONDS and turns it into a ZoneOffset through ZoneOffset.static_, or returns null
     * when the temporal does not support that field.
     */
    override fun for_(temporal: org.threeten.bp.temporal.d): Any? {
        return when (type) {
            2 -> {
                val zoneId = temporal.query(org.threeten.bp.temporal.g_2.do_) as ZoneId?
                if (zoneId != null && zoneId !is ZoneOffset) zoneId else null
            }
            else -> {
                val chronoField = ChronoField.OFFSET_SECONDS
                if (temporal.isSupported(chronoField)) ZoneOffset.static_(temporal.get(chronoField)) else null
            }
        }
    }

    /**
     * Supplies a new empty container on each call: a StringBuilder for type 12 and a HashSet
     * otherwise.
     */
    override fun get(): Any {
        return when (type) {
            12 -> StringBuilder()
            else -> HashSet<Any>()
        }
    }

    /**
     * Extracts the long id from an entity, with the cast chosen by type: 27 expects a DocValue, 28
     * a FolderItem and every other type a Value. An item of another class throws
     * ClassCastException.
     */
    override fun goto_(item: Any): Long {
        return when (type) {
            27 -> {
                val docValue = item as DocValue
                docValue.id
            }
            28 -> {
                val folderItem = item as FolderItem
                folderItem.id
            }
            else -> {
                val value = item as Value
                value.id
            }
        }
    }

    /**
     * Decides whether the candidate text keeps the digit groups of the formatted number. Type 0
     * requires the groups to appear in order as substrings. Every other type splits the candidate
     * on a separator pattern and compares whole parts starting from the end. It returns false as
     * soon as a group cannot be matched.
     */
    fun checkNumberGroups(util: com.google.i18n.phonenumbers.f, number: PhoneNumber, candidate: StringBuilder,
                          formattedGroups: Array<String>): Boolean {
        val type = this.type
        var result = false
        when (type) {
            0 -> {
                @Suppress("UNUSED_VARIABLE")
                val pattern: Pattern = com.google.i18n.phonenumbers.c_2.protected_
                var fromIndex: Int
                // When the number's country code source is not FROM_DEFAULT_COUNTRY, matching
                // starts just after the first occurrence of the country code digits. Example: code
                // 44 found at index 1 gives a fromIndex of 3.
                if (number.implements_ != PhoneNumber.CountryCodeSource.FROM_DEFAULT_COUNTRY) {
                    val countryCode = Integer.toString(number.do_)
                    val indexOf = candidate.indexOf(countryCode)
                    fromIndex = countryCode.length + indexOf
                } else {
                    fromIndex = 0
                }
                // Each group must be found at or after the end of the previous match, and
                // fromIndex moves past every match, so groups can neither overlap nor appear out
                // of order.
                for (i in formattedGroups.indices) {
                    val indexOf = candidate.indexOf(formattedGroups[i], fromIndex)
                    if (indexOf < 0) {
                        return result
                    }
                    fromIndex = indexOf + formattedGroups[i].length
                    // Only after the first group, and only when text follows it, does the national
                    // prefix matter. If the region metadata has a non-empty prefix and the next
                    // character is a digit, the result is decided right here: the text starting at
                    // the first group must begin with the national significant number.
                    if (i == 0 && fromIndex < candidate.length) {
                        var regionCode: String? = util.catch_(number.do_)
                        val metadata = util.case_(regionCode)
                        var nationalPrefix: String? = null
                        // When there is no metadata for the region, a warning is logged and
                        // nationalPrefix stays null, so matching continues with the remaining
                        // groups.
                        if (metadata == null) {
                            val level = Level.WARNING
                            val message = StringBuilder("Invalid or missing region code (")
                            if (regionCode == null) {
                                regionCode = "null"
                            }
                            val text = ConsentUtils.joinMessage(message, regionCode, ") provided.")
                            com.google.i18n.phonenumbers.f.goto_.log(level, text)
                        } else {
                            val prefix = metadata.A
                            if (prefix.length != 0) {
                                // Tilde characters are stripped from the prefix before use. An
                                // empty prefix leaves nationalPrefix null.
                                nationalPrefix = prefix.replace("~", "")
                            }
                        }
                        if (nationalPrefix != null && Character.isDigit(candidate[fromIndex])) {
                            val nationalNumber = com.google.i18n.phonenumbers.f.goto_(number)
                            return candidate.substring(fromIndex - formattedGroups[i].length).startsWith(nationalNumber)
                        }
                    }
                }
                // Once every group has matched, the rest of the candidate after the last group
                // must contain the number's private_ value.
                result = candidate.substring(fromIndex).contains(number.private_)
                return result
            }
            else -> {
                @Suppress("UNUSED_VARIABLE")
                val pattern: Pattern = com.google.i18n.phonenumbers.c_2.protected_
                // The candidate is split with the package__2 pattern of f. When the number's
                // package__2 flag is set, the last part is skipped and comparison starts at the
                // second-to-last part.
                val carrierPrefixes = com.google.i18n.phonenumbers.f.package__2.split(candidate.toString())
                var index = if (number.package__2) carrierPrefixes.size - 2 else carrierPrefixes.size - 1
                // A candidate with no separator at all is accepted outright. So is one whose
                // starting part already contains the national significant number.
                if (carrierPrefixes.size != 1) {
                    val lastPart = carrierPrefixes[index]
                    if (!lastPart.contains(com.google.i18n.phonenumbers.f.goto_(number))) {
                        var group = formattedGroups.size - 1
                        // Walks groups and parts backwards in step, and each part must equal its
                        // group exactly, down to group 1. Group 0 only has to be a suffix of the
                        // part that is left. Example: parts "1650", "253", "0000" match groups
                        // "650", "253", "0000", because "1650" ends with "650".
                        while (group > 0 && index >= 0) {
                            if (carrierPrefixes[index] != formattedGroups[group]) {
                                return result
                            }
                            group--
                            index--
                        }
                        // Running out of parts before group 0 is reached, or a last part that does
                        // not end with group 0, rejects the candidate.
                        if (index < 0 || !carrierPrefixes[index].endsWith(formattedGroups[0])) {
                            return result
                        }
                    }
                }
                return true
            }
        }
    }

    /**
     * Exports the stored consent values as JSON. When GPP is enabled for the active profile, it
     * returns every key known to GppDataStorage instead. Otherwise it reads each entry of tcfKeys,
     * whose suffix names the type to read. tcfKeys is filled only by getInstance, so that call
     * must come first or the !! throws.
     */
    fun getAllTcfValues(context: Context): JSONObject {
        val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        val obj = JSONObject()
        val sharedPreferences = context.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0)
        val userPrefs = ConsentUtils.getPreferences(context)
        var editor2: SharedPreferences? = null
        var isMultiProfileEnabled = false

        if (ConsentUtils.readFlag(java.lang.Boolean.FALSE, userPrefs, "OT_ENABLE_MULTI_PROFILE")) {
            val profileId = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
            editor2 = DualPreferences(context, sharedPreferences, profileId)
            isMultiProfileEnabled = true
        }

        GppDataStorage(context)
        val isGppEnableKey = if (isMultiProfileEnabled) editor2!! else sharedPreferences
        val isGPPEnabled = isGppEnableKey.getBoolean("OT_GPP_IS_ENABLED", false)

        try {
            if (isGPPEnabled) {
                return getAllPreferencesJson(context, defaultSharedPreferences)
            }
            for (key in tcfKeys!!) {
                // Example: "IABTCF_CmpSdkID.int" is read as the int key "IABTCF_CmpSdkID", giving
                // -1 when absent. A ".string" entry is read as a string, giving "" when absent.
                // Entries with any other suffix are skipped.
                if (key.endsWith(".int")) {
                    val fixedKey = key.replace(".int", "")
                    obj.put(fixedKey, defaultSharedPreferences.getInt(fixedKey, -1))
                } else if (key.endsWith(".string")) {
                    val fixedKey = key.replace(".string", "")
                    obj.put(fixedKey, defaultSharedPreferences.getString(fixedKey, ""))
                }
            }
        } catch (e: JSONException) {
            // A JSONException is logged and the object is returned with whatever was put before
            // the failure. If the GPP export throws, the returned object is empty.
            ConsentUtils.logException(e, StringBuilder("error while getting all string : "), 6, TAG)
        }
        return obj
    }

    /**
     * Builds the Glide model loader selected by type. Types 0, 1 and 5 give DocumentModelLoader
     * variants 0, 1 and 2, and type 2 gives a PageModelLoader. Types 3 and 4 wrap an opener that
     * holds this instance. Types 6 to 8 wrap the factory's Uri loaders for asset descriptors, file
     * descriptors and streams. Type 9 and above wrap the k_2-to-InputStream loader, in k0 for 9
     * and in e0 with mode 1 otherwise.
     */
    override fun new_(factory: b0): t {
        return when (type) {
            0 -> DocumentModelLoader(0)
            1 -> DocumentModelLoader(1)
            2 -> PageModelLoader()
            3 -> com.bumptech.glide.load.model.e_2(DataOpener(this, 3), 0)
            4 -> com.bumptech.glide.load.model.e_2(OpenerAdapter(this, 4), 0)
            5 -> DocumentModelLoader(2)
            6 -> com.bumptech.glide.load.model.e0(factory.do_(Uri::class.java, AssetFileDescriptor::class.java), 0)
            7 -> com.bumptech.glide.load.model.e0(factory.do_(Uri::class.java, ParcelFileDescriptor::class.java), 0)
            8 -> com.bumptech.glide.load.model.e0(factory.do_(Uri::class.java, InputStream::class.java), 0)
            9 -> k0(factory.do_(com.bumptech.glide.load.model.k_2::class.java, InputStream::class.java))
            else -> com.bumptech.glide.load.model.e0(
                factory.do_(com.bumptech.glide.load.model.k_2::class.java, InputStream::class.java), 1)
        }
    }

    /**
     * Logs the response message only when latest_ver sorts after "2.8.0" in plain string order. A
     * missing latest_ver defaults to "2.8.0" and compares equal, so nothing is logged, and a null
     * response is ignored.
     */
    override fun onSuccess(result: Any?) {
        val response = result as JSONObject?
        if (response != null && "2.8.0".compareTo(response.optString("latest_ver", "2.8.0")) < 0) {
            POBLog.info("POBInstanceProvider", response.optString("message"))
        }
    }

    /**
     * Appends a script element holding JavaScript to content. Unless isCCPAConsent is set, it
     * first tries WebResourceService's copy of fileName and stops after wrapping that text.
     * Otherwise, or when that copy is null or the call throws, it reads the asset named fileName
     * plus ".js".
     */
    fun appendScript(context: Context, isCCPAConsent: Boolean, fileName: String, content: StringBuilder) {
        if (!isCCPAConsent) {
            try {
                val webResourceService = WebResourceService.getInstance()
                val filePath = fileName
                val fileContent = webResourceService.loadFile(filePath)
                if (fileContent != null) {
                    content.append("<script>")
                    content.append(fileContent)
                    content.append("</script>")
                    return
                }
            } catch (e: Exception) {
                d0.break_(this, "Failed to read local file")
            }
        }

        // The opening tag is written before the read and the closing tag after the catch, so a
        // failed asset read still leaves both tags, with empty or partial content between them.
        content.append("<script>")
        try {
            val assetName = fileName + ".js"
            val stream: InputStream = context.assets.open(assetName)
            val streamReader = BufferedReader(InputStreamReader(stream))
            var line: String?
            while (streamReader.readLine().also { line = it } != null) {
                // Each line is trimmed and followed by one newline, so indentation is dropped but
                // line breaks survive; lines " a" and "b " become "a", newline, "b", newline.
                content.append(line!!.trim())
                content.append("\n")
            }
            streamReader.close()
            stream.close()
        } catch (ex: Exception) {
            d0.break_(this, "Error reading file:" + fileName)
        }
        content.append("</script>")
    }

    /**
     * Accepts every item, whatever its type or value, null included.
     */
    override fun test(item: Any?): Boolean {
        return true
    }

    /**
     * Supplies a new empty collection: an ArrayDeque for type 1, a LinkedHashMap for type 2 and an
     * ArrayList for any other type.
     */
    override fun this_(): Any {
        return when (type) {
            1 -> ArrayDeque<Any>()
            2 -> LinkedHashMap<Any, Any>()
            else -> ArrayList<Any>()
        }
    }

    /**
     * Sizes a bottom sheet dialog to two thirds of the screen height and expands it. If the dialog
     * has no design_bottom_sheet view, nothing happens. A non-null context must be an Activity,
     * because its window manager supplies the display metrics.
     */
    fun setupFullHeight(context: Context?, dialog: com.google.android.material.bottomsheet.h_2) {
        val view = dialog.findViewById<View>(com.lansano.otpublishers.headless.d.design_bottom_sheet) as FrameLayout? ?: return

        val bottomSheet = BottomSheetBehavior.from(view)
        val layoutParams = view.layoutParams
        var indexOffset = 0

        if (context != null) {
            val displayMetrics = DisplayMetrics()
            val display = (context as Activity).windowManager.defaultDisplay
            display.getMetrics(displayMetrics)
            indexOffset = displayMetrics.heightPixels
        }

        if (layoutParams != null) {
            // Uses integer math: a 1920-pixel screen gives 1920 * 2 / 3 = 1280. With a null
            // context the height stays 0, so the layout height becomes 0.
            layoutParams.height = indexOffset * 2 / 3
        }

        view.layoutParams = layoutParams
        // After the height change, the behavior is set to STATE_EXPANDED and then given the view's
        // current measuredHeight through private_.
        bottomSheet.abstract_(BottomSheetBehavior.STATE_EXPANDED)
        bottomSheet.private_(view.measuredHeight)
    }

    override fun try_(seekMap: w) {
        when (type) {
            0 -> return
            else -> throw UnsupportedOperationException()
        }
    }

    /**
     * Holds the shared static state and helpers. instance, tcfKeys and useNonStandardTexts are set
     * together by the first getInstance call; getAllTcfValues, putTcfValues and buildTcString read
     * them.
     */
    companion object {
        private const val TAG = "TCF2Encoder"

        /**
         * Lazily created singleton, always built with type 0.
         */
        @JvmField var instance: ConsentEncoder? = null
        /**
         * Export key list, where each key ends in .int or .string to name the stored type. It
         * stays null until getInstance runs.
         */
        @JvmField var tcfKeys: ArrayList<String>? = null
        /**
         * Chooses which of the two non-standard key names receives the UseNonStandardStacks value
         * when TCF values are written and listed for export.
         */
        @JvmField var useNonStandardTexts = false

        /**
         * Returns false and logs errorMessage when context is null; a non-null context is not
         * checked any further.
         */
        @JvmStatic fun isContextValid(context: Context?, errorMessage: String): Boolean {
            if (context == null) {
                OTLogger.do_(6, "OneTrust", "Context is null - $errorMessage")
                return false
            }
            return true
        }

        /**
         * Synchronized so that two first callers cannot both build the singleton. Only the first
         * call uses its argument: later calls return the existing instance and leave
         * useNonStandardTexts and tcfKeys unchanged. The list gets 26 fixed keys plus one
         * non-standard key, 27 in all.
         */
        @JvmStatic @Synchronized fun getInstance(useNonStandardTexts: Boolean): ConsentEncoder {
            if (instance == null) {
                this.useNonStandardTexts = useNonStandardTexts
                this.instance = ConsentEncoder(0)
                this.tcfKeys = ArrayList()
                tcfKeys!!.add("IABTCF_CmpSdkID.int")
                tcfKeys!!.add("IABTCF_CmpSdkVersion.int")
                tcfKeys!!.add("IABTCF_PolicyVersion.int")
                tcfKeys!!.add("IABTCF_gdprApplies.int")
                tcfKeys!!.add("IABTCF_PublisherCC.string")
                tcfKeys!!.add("IABTCF_PurposeOneTreatment.int")
                tcfKeys!!.add("IABTCF_TCString.string")
                tcfKeys!!.add("IABTCF_VendorConsents.string")
                tcfKeys!!.add("IABTCF_VendorLegitimateInterests.string")
                tcfKeys!!.add("IABTCF_PurposeConsents.string")
                tcfKeys!!.add("IABTCF_PurposeLegitimateInterests.string")
                tcfKeys!!.add("IABTCF_SpecialFeaturesOptIns.string")
                tcfKeys!!.add("IABTCF_PublisherConsent.string")
                tcfKeys!!.add("IABTCF_PublisherLegitimateInterests.string")
                tcfKeys!!.add("IABTCF_PublisherCustomPurposesConsents.string")
                tcfKeys!!.add("IABTCF_PublisherCustomPurposesLegitimateInterests.string")
                tcfKeys!!.add("IABTCF_PublisherRestrictions1.string")
                tcfKeys!!.add("IABTCF_PublisherRestrictions2.string")
                tcfKeys!!.add("IABTCF_PublisherRestrictions3.string")
                tcfKeys!!.add("IABTCF_PublisherRestrictions4.string")
                tcfKeys!!.add("IABTCF_PublisherRestrictions5.string")
                tcfKeys!!.add("IABTCF_PublisherRestrictions6.string")
                tcfKeys!!.add("IABTCF_PublisherRestrictions7.string")
                tcfKeys!!.add("IABTCF_PublisherRestrictions8.string")
                tcfKeys!!.add("IABTCF_PublisherRestrictions9.string")
                tcfKeys!!.add("IABTCF_PublisherRestrictions10.string")
                // The flag picks exactly one of the two non-standard keys, the same one
                // putTcfValues writes.
                if (this.useNonStandardTexts) {
                    tcfKeys!!.add("IABTCF_UseNonStandardTexts.int")
                } else {
                    tcfKeys!!.add("IABTCF_UseNonStandardStacks.int")
                }
            }
            return instance!!
        }

        // One character per id from 1 to count: "1" if the id is in the array, else "0"
        @JvmStatic fun encodeBitString(jSONArray: JSONArray, count: Int): String {
            // Example: array [2, 4] with count 5 gives "01010", and a count of 0 or less gives an
            // empty string. The array is scanned once per id, so the cost is count times array
            // length. Entries that are not integers are logged and count as non-matching.
            val builder = StringBuilder()
            var i = 1
            while (i <= count) {
                var bit = "0"
                for (j in 0 until jSONArray.length()) {
                    try {
                        if (jSONArray.getInt(j) == i) {
                            bit = "1"
                            break
                        }
                    } catch (e: JSONException) {
                        ConsentUtils.logException(e, StringBuilder("error while getting Array Integer : "), 6, TAG)
                    }
                }
                builder.append(bit)
                i++
            }
            return builder.toString()
        }

        /**
         * Merges e2's item style into e1 in place and returns e1. Without config, it defers to
         * mergeEntries. With config, e1's text color wins unless it is empty, and the text
         * alignment is the first non-empty value of e1's, config's and e2's.
         */
        @JvmStatic fun mergeConsentEntries(e1: ShaderProgram, e2: ShaderProgram, config: GlobalUIProperty?): ShaderProgram {
            if (config == null) {
                mergeEntries(e1, e2)
                return e1
            }

            val style1 = e1.itemStyle as CalendarItemStyle
            val style2 = e2.itemStyle as CalendarItemStyle

            firstNonEmpty(style1.textColor as String?, style2.textColor as String?)?.let {
                if (!StringUtils.isNullOrEmpty(it)) {
                    style1.textColor = it
                }
            }

            // Example: with e1's alignment empty, config "center" and e2 "left", the result is
            // "center"; with config empty as well, it is "left".
            val alignment = firstNonEmpty(style1.textAlignment as String?, config.textAlignment as String?)
            if (alignment == null || StringUtils.isNullOrEmpty(alignment)) {
                (style2.textAlignment as String?)?.let { fallback ->
                    if (!StringUtils.isNullOrEmpty(fallback)) {
                        style1.textAlignment = fallback
                    }
                }
            } else {
                style1.textAlignment = alignment
            }

            // Only the font's new_ text is merged, and e1's other font fields are kept.
            val font1 = style1.font as com.google.android.exoplayer2.util.u
            mergeTextField(font1, style2.font as com.google.android.exoplayer2.util.u)
            style1.font = font1
            e1.itemStyle = style1
            return e1
        }

        /**
         * Encodes the consent model and queues the string and all derived keys on one editor. It
         * returns the core segment, a dot and the purposes segment, each URL-safe Base64. The
         * string goes to IABGPP_2_String when GPP is enabled for the active profile and to
         * IABTCF_TCString otherwise.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun saveConsent(context: Context, obj: JSONObject): String {
            val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
            var editor: SharedPreferences.Editor? = null
            val fullString = try {
                editor = defaultSharedPreferences.edit()
                val sharedPreferences = context.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0)
                var isMultiProfileEnabled = false
                var preferences: SharedPreferences? = null

                // Here the multi-profile flag is a string preference, tested with
                // CalendarParamsParser.isTrue and defaulting to "false".
                if (CalendarParamsParser.isTrue(AppPreferencesStore(context).preferences()
                        .getString("OT_ENABLE_MULTI_PROFILE", java.lang.Boolean.FALSE.toString()))) {
                    val profileId = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                    preferences = DualPreferences(context, sharedPreferences, profileId)
                    isMultiProfileEnabled = true
                }

                GppDataStorage(context)
                val isGPPEnabled = (if (isMultiProfileEnabled) preferences!! else sharedPreferences)
                    .getBoolean("OT_GPP_IS_ENABLED", false)
                // Read before this save writes its string, so it tells whether a TC string was
                // already stored. It is passed on as canWriteToDeviceStorage, and with GPP on it
                // makes the TCF keys get written as well.
                val hasTcString = defaultSharedPreferences.contains("IABTCF_TCString")

                // buildTcString runs before encodePurposes, so its keys are queued first; both
                // only queue edits on the shared editor.
                val value = buildTcString(obj, editor, isGPPEnabled, hasTcString) + "." +
                        encodePurposes(obj, editor, isGPPEnabled, hasTcString)
                editor.putString(if (isGPPEnabled) "IABGPP_2_String" else "IABTCF_TCString", value)
                // With GPP on, the same string also replaces the TCF key when one was already
                // stored. With GPP off, only the TCF key is written.
                if (isGPPEnabled && hasTcString) {
                    editor.putString("IABTCF_TCString", value)
                }
                value
            } catch (e: Throwable) {
                editor?.apply()
                throw e
            }
            editor!!.apply()
            return fullString
        }

        /**
         * Left-pads the binary form of value with zeros to width characters. Example: (5, 6) gives
         * "000101" and (3, 3) gives "011". A binary form longer than width is returned whole, and
         * a negative value gives its 32-bit two's complement form.
         */
        @JvmStatic fun toPaddedBinary(value: Int, width: Int): String {
            val binaryString = Integer.toBinaryString(value)
            val sb = StringBuilder()
            var i = width - binaryString.length
            while (i > 0) {
                sb.append('0')
                i--
            }
            return sb.append(binaryString).toString()
        }

        /**
         * Fills b1's text and text color from b2 only where b1's own value is null or empty; b2 is
         * not changed.
         */
        @JvmStatic fun mergeSessionStats(b1: SessionStat, b2: SessionStat) {
            firstNonEmpty(b1.textValue(), b2.textValue())?.let {
                if (!StringUtils.isNullOrEmpty(it)) {
                    b1.text = it
                }
            }

            firstNonEmpty(b1.textColor as String?, b2.textColor as String?)?.let {
                if (!StringUtils.isNullOrEmpty(it)) {
                    b1.textColor = it
                }
            }
        }

        /**
         * Builds the publisher purposes segment in this order: 3 bits holding the value 3, 24
         * purpose consent bits, 24 legitimate-interest bits and a 6-bit custom purpose count. When
         * the count is positive, that many custom consent bits and then custom legitimate-interest
         * bits follow. Example: count 2 with CustomPurposesConsent [2] gives the custom consent
         * field "01".
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun encodePurposes(obj: JSONObject, editor: SharedPreferences.Editor,
                           isAlternateTCFString: Boolean, canWriteToDeviceStorage: Boolean): String {
            val jSONArray = JSONArray()
            jSONArray.put(toPaddedBinary(3, 3))
            jSONArray.put(encodeBitString(obj.getJSONArray("PurposesConsent"), 24))
            jSONArray.put(encodeBitString(obj.getJSONArray("PurposesLITransparency"), 24))
            val i = obj.getInt("NumCustomPurposes")
            jSONArray.put(toPaddedBinary(i, 6))
            // With GPP enabled, the custom purpose strings go to the GPP keys, and also to the TCF
            // keys when a TC string already existed. Otherwise only the TCF keys are written.
            val pCPKey = if (isAlternateTCFString) "IABGPP_TCFEU2_PublisherCustomPurposesConsents" else "IABTCF_PublisherCustomPurposesConsents"
            val pCPLIKey = if (isAlternateTCFString) "IABGPP_TCFEU2_PublisherCustomPurposesLegitimateInterests" else "IABTCF_PublisherCustomPurposesLegitimateInterests"

            if (i > 0) {
                jSONArray.put(encodeBitString(obj.getJSONArray("CustomPurposesConsent"), i))
                // The stored value is the element just added, which is the custom bit string
                // itself.
                editor.putString(pCPKey, jSONArray.getString(jSONArray.length() - 1))
                if (isAlternateTCFString && canWriteToDeviceStorage) {
                    editor.putString("IABTCF_PublisherCustomPurposesConsents", jSONArray.getString(jSONArray.length() - 1))
                }
                jSONArray.put(encodeBitString(obj.getJSONArray("CustomPurposesLITransparency"), i))
                editor.putString(pCPLIKey, jSONArray.getString(jSONArray.length() - 1))
                if (isAlternateTCFString && canWriteToDeviceStorage) {
                    editor.putString("IABTCF_PublisherCustomPurposesLegitimateInterests", jSONArray.getString(jSONArray.length() - 1))
                }
            } else {
                // A count of zero or less stores empty strings under the same keys, replacing any
                // earlier values.
                editor.putString(pCPKey, "")
                editor.putString(pCPLIKey, "")
                if (isAlternateTCFString && canWriteToDeviceStorage) {
                    editor.putString("IABTCF_PublisherCustomPurposesConsents", "")
                    editor.putString("IABTCF_PublisherCustomPurposesLegitimateInterests", "")
                }
            }
            // JSONArray.toString gives a bracketed list of quoted strings. Removing commas, quotes
            // and brackets leaves the plain concatenated bits, because every element holds only 0
            // and 1.
            return toBase64Url(jSONArray.toString().replace(",", "").replace("\"", "").replace("[", "").replace("]", ""))
        }

        /**
         * Adds a visible TextView with zero width and height that carries text to group, then
         * passes it and index to ViewCompat.v. A null group adds nothing.
         */
        @JvmStatic fun addTextView(context: Context, text: String?, group: ViewGroup?, index: Int) {
            if (group != null) {
                val textView = TextView(context)
                textView.visibility = View.VISIBLE
                textView.height = 0
                textView.width = 0
                textView.text = text
                group.addView(textView)
                ViewCompat.v(textView, index)
            }
        }

        /**
         * Merges only the text alignment and the font's new_ text from a2 into a1, keeping a1's
         * non-empty values.
         */
        @JvmStatic fun mergeRestrictions(a1: CalendarItemStyle, a2: CalendarItemStyle) {
            firstNonEmpty(a1.textAlignment as String?, a2.textAlignment as String?)?.let {
                if (!StringUtils.isNullOrEmpty(it)) {
                    a1.textAlignment = it
                }
            }

            val f1Field = a1.font as com.google.android.exoplayer2.util.u
            mergeTextField(f1Field, a2.font as com.google.android.exoplayer2.util.u)
            a1.font = f1Field
        }

        /**
         * Queues removal of the ten numbered restriction keys and applies at once. apply commits
         * every change pending on this editor at that moment. When called from buildTcString,
         * edits queued earlier in the same save are committed here too, and later edits on the
         * editor need the caller's own apply.
         */
        @JvmStatic fun removePublisherRestrictions(editor: SharedPreferences.Editor) {
            editor.remove("IABTCF_PublisherRestrictions1")
            editor.remove("IABTCF_PublisherRestrictions2")
            editor.remove("IABTCF_PublisherRestrictions3")
            editor.remove("IABTCF_PublisherRestrictions4")
            editor.remove("IABTCF_PublisherRestrictions5")
            editor.remove("IABTCF_PublisherRestrictions6")
            editor.remove("IABTCF_PublisherRestrictions7")
            editor.remove("IABTCF_PublisherRestrictions8")
            editor.remove("IABTCF_PublisherRestrictions9")
            editor.remove("IABTCF_PublisherRestrictions10")
            editor.apply()
        }

        /**
         * Merges text color, background color, border color and font text from c2 into c1 wherever
         * c1's value is null or empty. The border color is read through borderColorValue but
         * written to borderColor.
         */
        @JvmStatic fun mergeSettings(c1: BannerLink, c2: BannerLink) {
            firstNonEmpty(c1.textColor, c2.textColor)?.let {
                if (!StringUtils.isNullOrEmpty(it)) {
                    c1.textColor = it
                }
            }

            firstNonEmpty(c1.backgroundColor, c2.backgroundColor)?.let {
                if (!StringUtils.isNullOrEmpty(it)) {
                    c1.backgroundColor = it
                }
            }

            firstNonEmpty(c1.borderColorValue(), c2.borderColorValue())?.let {
                if (!StringUtils.isNullOrEmpty(it)) {
                    c1.borderColor = it
                }
            }

            val f1Field = c1.font
            mergeTextField(f1Field, c2.font)
            c1.font = f1Field
        }

        /**
         * Does nothing for a null or empty color. Otherwise the string must be a form
         * Color.parseColor accepts, such as "#RRGGBB", or it throws IllegalArgumentException.
         */
        @JvmStatic fun setViewBackgroundColor(view: View, color: String?) {
            if (!StringUtils.isNullOrEmpty(color)) {
                view.setBackgroundColor(Color.parseColor(color))
            }
        }

        /**
         * Applies the same left-wins merge to text, text color, overridden, text alignment and
         * font text.
         */
        @JvmStatic fun mergeFields(a1: CalendarItemStyle, a2: CalendarItemStyle) {
            firstNonEmpty(a1.text as String?, a2.text as String?)?.let {
                if (!StringUtils.isNullOrEmpty(it)) {
                    a1.text = it
                }
            }

            firstNonEmpty(a1.textColor as String?, a2.textColor as String?)?.let {
                if (!StringUtils.isNullOrEmpty(it)) {
                    a1.textColor = it
                }
            }

            firstNonEmpty(a1.overridden as String?, a2.overridden as String?)?.let {
                if (!StringUtils.isNullOrEmpty(it)) {
                    a1.overridden = it
                }
            }

            firstNonEmpty(a1.textAlignment as String?, a2.textAlignment as String?)?.let {
                if (!StringUtils.isNullOrEmpty(it)) {
                    a1.textAlignment = it
                }
            }

            val f1Field = a1.font as com.google.android.exoplayer2.util.u
            mergeTextField(f1Field, a2.font as com.google.android.exoplayer2.util.u)
            a1.font = f1Field
        }

        /**
         * Adds the camera sensor orientation and degrees, modulo 360. Front cameras add the two
         * directly, and back cameras add an extra 180 when degrees is 90 or 270. Example: a back
         * camera at 90 with degrees 90 gives (90 + 90 + 180) % 360 = 0.
         */
        @JvmStatic fun getCameraDisplayOrientation(degrees: Int, cameraInfo: Camera.CameraInfo): Int {
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return (cameraInfo.orientation + degrees) % 360
            }
            val extra = if (degrees != 90 && degrees != 270) 0 else 180
            return (cameraInfo.orientation + degrees + extra) % 360
        }

        /**
         * Returns the largest integer in the array, starting from 0. An empty array, or one with
         * only zero or negative values, gives 0; [3, 9, 4] gives 9. Non-integer entries are logged
         * and skipped. In buildTcString the result is both the 16-bit field value and the length
         * of the vendor bit string.
         */
        @JvmStatic fun maxIntValue(jSONArray: JSONArray): Int {
            var max = 0
            for (i in 0 until jSONArray.length()) {
                try {
                    if (jSONArray.getInt(i) > max) {
                        max = jSONArray.getInt(i)
                    }
                } catch (e: JSONException) {
                    ConsentUtils.logException(e, StringBuilder("error while getting max int : "), 6, TAG)
                }
            }
            return max
        }

        /**
         * Queues the TCF keys from the model and the bit strings already built. str holds the
         * special features; str2 and str3 hold the purpose consent and legitimate-interest bits;
         * str4 and str5 hold the vendor consent and legitimate-interest bits. str2 and str3 are
         * also stored under the publisher keys. A missing model field throws JSONException after
         * earlier puts are queued.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun putTcfValues(obj: JSONObject, editor: SharedPreferences.Editor, str: String, str2: String,
                         str3: String, str4: String, str5: String) {
            editor.putInt("IABTCF_gdprApplies", obj.getInt("gdprApplies"))
            editor.putInt("IABTCF_CmpSdkID", obj.getInt("CmpId"))
            editor.putInt("IABTCF_CmpSdkVersion", obj.getInt("CmpVersion"))
            editor.putInt("IABTCF_PolicyVersion", obj.getInt("TcfPolicyVersion"))
            // The UseNonStandardStacks model field is stored under whichever key name
            // useNonStandardTexts selects.
            if (useNonStandardTexts) {
                editor.putInt("IABTCF_UseNonStandardTexts", obj.getInt("UseNonStandardStacks"))
            } else {
                editor.putInt("IABTCF_UseNonStandardStacks", obj.getInt("UseNonStandardStacks"))
            }
            editor.putString("IABTCF_SpecialFeaturesOptIns", str)
            editor.putString("IABTCF_PurposeConsents", str2)
            editor.putString("IABTCF_PublisherConsent", str2)
            editor.putString("IABTCF_PurposeLegitimateInterests", str3)
            editor.putString("IABTCF_PublisherLegitimateInterests", str3)
            editor.putInt("IABTCF_PurposeOneTreatment", obj.getInt("PurposeOneTreatment"))
            editor.putString("IABTCF_PublisherCC", obj.getString("PublisherCC"))
            editor.putString("IABTCF_VendorConsents", str4)
            editor.putString("IABTCF_VendorLegitimateInterests", str5)
        }

        /**
         * Builds the core segment as a bit string, queues the matching preference keys on editor,
         * and returns the segment through toBase64Url. Fields are appended in a fixed order with
         * fixed widths and simply concatenated, so changing a width or the order shifts every
         * later bit. Created and LastUpdated must be Date objects in the JSON, not strings, or the
         * cast fails.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun buildTcString(obj: JSONObject, editor: SharedPreferences.Editor,
                          isAlternateTCFString: Boolean, canWriteToDeviceStorage: Boolean): String {
            val array = JSONArray()
            // The widths in order are: version 6, created 36, last updated 36, CMP id 12, CMP
            // version 12, consent screen 6, language 12, vendor list version 12 and policy version
            // 6, followed by two 1-bit flags.
            array.put(toPaddedBinary(obj.getInt("Version"), 6))
            array.put(toPaddedTimestamp(obj.get("Created") as Date, 36))
            array.put(toPaddedTimestamp(obj.get("LastUpdated") as Date, 36))
            array.put(toPaddedBinary(obj.getInt("CmpId"), 12))
            array.put(toPaddedBinary(obj.getInt("CmpVersion"), 12))
            array.put(toPaddedBinary(obj.getInt("ConsentScreen"), 6))
            array.put(encodeLanguage(obj.getString("ConsentLanguage")))
            array.put(toPaddedBinary(obj.getInt("VendorListVersion"), 12))
            array.put(toPaddedBinary(obj.getInt("TcfPolicyVersion"), 6))
            array.put(toPaddedBinary(obj.getInt("IsServiceSpecific"), 1))
            array.put(toPaddedBinary(obj.getInt("UseNonStandardStacks"), 1))
            // 12 special feature bits come first, then 24 purpose consent bits and 24 purpose
            // legitimate-interest bits. The same strings are later written to preferences.
            val specialFeatureOptIns = encodeBitString(obj.getJSONArray("SpecialFeatureOptins"), 12)
            array.put(specialFeatureOptIns)
            val purposeConsents = encodeBitString(obj.getJSONArray("PurposesConsent"), 24)
            array.put(purposeConsents)
            val purposeLegitimateInterests = encodeBitString(obj.getJSONArray("PurposesLITransparency"), 24)
            array.put(purposeLegitimateInterests)
            array.put(toPaddedBinary(obj.getInt("PurposeOneTreatment"), 1))
            // The publisher country code is encoded like the language, with 6 bits per letter.
            array.put(encodeLanguage(obj.getString("PublisherCC")))
            // Vendor consents are a 16-bit highest vendor id, a single 0 bit, and then one bit per
            // id up to that maximum. Example: [1, 3] gives 3 in 16 bits, then "0", then "101".
            // Vendor legitimate interests follow with the same layout.
            val maxVendorConsentsIdFromList = maxIntValue(obj.getJSONArray("VendorConsents"))
            array.put(toPaddedBinary(maxVendorConsentsIdFromList, 16))
            array.put(toPaddedBinary(0, 1))
            val vendorConsents = encodeBitString(obj.getJSONArray("VendorConsents"), maxVendorConsentsIdFromList)
            array.put(vendorConsents)
            val maxVendorLegitimateInterestId = maxIntValue(obj.getJSONArray("VendorLegitimateInterest"))
            array.put(toPaddedBinary(maxVendorLegitimateInterestId, 16))
            array.put(toPaddedBinary(0, 1))
            val vendorLegitimateInterests = encodeBitString(obj.getJSONArray("VendorLegitimateInterest"), maxVendorLegitimateInterestId)
            array.put(vendorLegitimateInterests)
            // PublisherRestrictions maps each purpose id to an object that maps vendor ids to a
            // restriction type. This first pass groups the vendors of each purpose into arrays
            // named "0", "1" and "2" by type. Any other type makes getJSONArray throw, which skips
            // the rest of the grouping and the second pass, so no restriction entries are encoded.
            val jSONObject = obj.getJSONObject("PublisherRestrictions")
            val jSONArray = JSONArray()
            val jSONArray2 = JSONArray()
            try {
                val length = jSONObject.length()
                for (i in 0 until length) {
                    val string = jSONObject.names()!!.getString(i)
                    val jSONObject2 = JSONObject()
                    jSONObject2.put("purposeID", string)
                    jSONObject2.put("0", JSONArray())
                    jSONObject2.put("1", JSONArray())
                    jSONObject2.put("2", JSONArray())
                    val jSONObject3 = jSONObject.get(string) as JSONObject
                    for (j in 0 until jSONObject3.length()) {
                        val string2 = jSONObject3.names()!!.getString(j)
                        jSONObject2.getJSONArray(jSONObject3.getString(string2)).put(Integer.valueOf(string2))
                    }
                    jSONArray2.put(jSONObject2)
                }
                // The second pass flattens the groups into one entry per purpose and non-empty
                // type. Example: {"1": {"5": "0", "8": "2"}} gives (1, type 0, [5]) and (1, type
                // 2, [8]), so the count field holds 2.
                for (i in 0 until jSONArray2.length()) {
                    val jSONObject4 = jSONArray2.getJSONObject(i)
                    val string = jSONObject4.getString("purposeID")
                    for (j in 0..2) {
                        val jSONArray4 = jSONObject4.getJSONArray(j.toString())
                        if (jSONArray4.length() > 0) {
                            val jSONObject5 = JSONObject()
                            jSONObject5.put("purposeID", string)
                            jSONObject5.put("restrictionType", j)
                            jSONObject5.put("vendors", jSONArray4)
                            jSONArray.put(jSONObject5)
                        }
                    }
                }
            } catch (e2: JSONException) {
                ConsentUtils.logException(e2, StringBuilder("error while organizePublisherRestrictions : "), 6, TAG)
            }
            // A 12-bit entry count comes first. Each entry then has a 6-bit purpose id, a 2-bit
            // type and a 12-bit vendor count, and each vendor is a 0 bit plus a 16-bit vendor id.
            array.put(toPaddedBinary(jSONArray.length(), 12))
            if (jSONArray.length() > 0) {
                try {
                    if (jSONArray.length() != 0) {
                        for (i in 0 until jSONArray.length()) {
                            val jSONObject6 = jSONArray.getJSONObject(i)
                            array.put(toPaddedBinary(Integer.valueOf(jSONObject6.getString("purposeID")), 6))
                            array.put(toPaddedBinary(jSONObject6.getInt("restrictionType"), 2))
                            val jSONArray5 = jSONObject6.getJSONArray("vendors")
                            array.put(toPaddedBinary(jSONArray5.length(), 12))
                            for (j in 0 until jSONArray5.length()) {
                                array.put(toPaddedBinary(0, 1))
                                array.put(toPaddedBinary(jSONArray5.getInt(j), 16))
                            }
                        }
                    }
                } catch (e3: JSONException) {
                    ConsentUtils.logException(e3, StringBuilder("error while encodePublisherRestrictionsWithData : "), 6, TAG)
                }
            }
            // Each purpose's restrictions are also stored as a string of maxVendorIDFromVendorList
            // characters. Position id minus 1 holds the restriction type, and every other position
            // holds "_". Example: length 5 with {"2": "1", "4": "0"} gives "_1_0_". Ids outside 1
            // to the length are ignored, and a length of 0 or less gives an empty string.
            val maxVendorIDFromVendorList = obj.getInt("maxVendorIDFromVendorList")
            val jSONObject7 = obj.getJSONObject("PublisherRestrictions")
            try {
                // Keys IABTCF_PublisherRestrictions1 to 10 are removed first, so a purpose in that
                // range that is absent from this model leaves none of those keys behind.
                removePublisherRestrictions(editor)
                val length2 = jSONObject7.length()
                for (i in 0 until length2) {
                    val string7 = jSONObject7.names()!!.getString(i)
                    val arrayList = ArrayList<String>()
                    for (j in 0 until maxVendorIDFromVendorList) {
                        arrayList.add("_")
                    }
                    val jSONObject8 = jSONObject7.get(string7) as JSONObject
                    for (j in 0 until jSONObject8.length()) {
                        val string11 = jSONObject8.names()!!.getString(j)
                        val string12 = jSONObject8.getString(string11)
                        val parseInt = Integer.parseInt(string11) - 1
                        if (parseInt >= 0 && parseInt < arrayList.size) {
                            arrayList[parseInt] = string12
                        }
                    }
                    // The key suffix is the purpose id exactly as it appears in the JSON.
                    val pRKey = if (isAlternateTCFString) {
                        "IABGPP_TCFEU2_PublisherRestrictions$string7"
                    } else {
                        "IABTCF_PublisherRestrictions$string7"
                    }
                    val join = TextUtils.join("", arrayList)
                    editor.putString(pRKey, join)

                    if (isAlternateTCFString && canWriteToDeviceStorage) {
                        editor.putString("IABTCF_PublisherRestrictions$string7", join)
                    }
                }
            } catch (e4: JSONException) {
                ConsentUtils.logException(e4, StringBuilder("error while write_IABTCF_PublisherRestrictions_toDisk : "), 6, TAG)
            } catch (e5: Exception) {
                // Other exceptions, such as a vendor id that is not a number, are logged and end
                // this loop for the remaining purposes.
                OTLogger.do_(4, "error while write_IABTCF_PublisherRestrictions_toDisk ex: ", e5.toString())
            }

            // With GPP enabled the values go under the GPP keys, otherwise under the TCF keys
            if (isAlternateTCFString) {
                editor.putInt("IABGPP_TCFEU2_gdprApplies", obj.getInt("gdprApplies"))
                editor.putInt("IABGPP_TCFEU2_CmpSdkID", obj.getInt("CmpId"))
                editor.putInt("IABGPP_TCFEU2_CmpSdkVersion", obj.getInt("CmpVersion"))
                editor.putInt("IABGPP_TCFEU2_PolicyVersion", obj.getInt("TcfPolicyVersion"))
                if (useNonStandardTexts) {
                    editor.putInt("IABGPP_TCFEU2_UseNonStandardTexts", obj.getInt("UseNonStandardStacks"))
                } else {
                    editor.putInt("IABGPP_TCFEU2_UseNonStandardStacks", obj.getInt("UseNonStandardStacks"))
                }
                editor.putString("IABGPP_TCFEU2_SpecialFeaturesOptIns", specialFeatureOptIns)
                editor.putString("IABGPP_TCFEU2_PurposeConsents", purposeConsents)
                editor.putString("IABGPP_TCFEU2_PublisherConsent", purposeConsents)
                editor.putString("IABGPP_TCFEU2_PurposeLegitimateInterests", purposeLegitimateInterests)
                editor.putString("IABGPP_TCFEU2_PublisherLegitimateInterests", purposeLegitimateInterests)
                editor.putInt("IABGPP_TCFEU2_PurposeOneTreatment", obj.getInt("PurposeOneTreatment"))
                editor.putString("IABGPP_TCFEU2_PublisherCC", obj.getString("PublisherCC"))
                editor.putString("IABGPP_TCFEU2_VendorConsents", vendorConsents)
                editor.putString("IABGPP_TCFEU2_VendorLegitimateInterests", vendorLegitimateInterests)
            } else {
                putTcfValues(obj, editor, specialFeatureOptIns, purposeConsents, purposeLegitimateInterests,
                        vendorConsents, vendorLegitimateInterests)
            }

            // With GPP enabled and an existing TC string, the TCF keys are written as well
            if (isAlternateTCFString && canWriteToDeviceStorage) {
                putTcfValues(obj, editor, specialFeatureOptIns, purposeConsents, purposeLegitimateInterests,
                        vendorConsents, vendorLegitimateInterests)
            }
            // Flattens the array the same way as encodePurposes, since every element is a bit
            // string.
            return toBase64Url(array.toString().replace(",", "").replace("\"", "").replace("[", "").replace("]", ""))
        }

        /**
         * True only for the release of the back key, so a press followed by a release is reported
         * once.
         */
        @JvmStatic fun isBackKeyUp(keyCode: Int, event: KeyEvent): Boolean {
            return keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP
        }

        /**
         * Copies source's new_ text into target only when target's own text is null or empty.
         */
        @JvmStatic fun mergeTextField(target: com.google.android.exoplayer2.util.u, source: com.google.android.exoplayer2.util.u) {
            firstNonEmpty(target.new_ as String?, source.new_ as String?)?.let {
                if (!StringUtils.isNullOrEmpty(it)) {
                    target.new_ = it
                }
            }
        }

        /**
         * Combines two header lists into one. From headers, it drops any Warning value starting
         * with "1". It keeps Content-Length, Content-Encoding, Content-Type, hop-by-hop fields and
         * any end-to-end field that network lacks. It then adds network's end-to-end fields other
         * than those three, so network's values replace headers' for every other end-to-end name.
         */
        @JvmStatic fun mergeHeaders(headers: Headers, network: Headers): Headers {
            val result = Headers.Builder()

            for (i in 0 until headers.size) {
                val fieldName = headers.name(i)
                val value = headers.value(i)
                if ((!"Warning".equals(fieldName, ignoreCase = true) || !value.startsWith("1")) &&
                    ("Content-Length".equals(fieldName, ignoreCase = true) ||
                        "Content-Encoding".equals(fieldName, ignoreCase = true) ||
                        "Content-Type".equals(fieldName, ignoreCase = true) ||
                        !isEndToEndHeader(fieldName) ||
                        network[fieldName] == null)) {
                    result.add(fieldName, value)
                }
            }

            // Example: if headers has ETag a and network has ETag b, the first loop drops a
            // because network has an ETag, and this loop adds b.
            for (j in 0 until network.size) {
                val fieldName = network.name(j)
                if (!"Content-Length".equals(fieldName, ignoreCase = true) &&
                    !"Content-Encoding".equals(fieldName, ignoreCase = true) &&
                    !"Content-Type".equals(fieldName, ignoreCase = true) &&
                    isEndToEndHeader(fieldName)) {
                    result.add(fieldName, network.value(j))
                }
            }
            return result.build()
        }

        /**
         * Parses JSON object text into Extras, reading each value with getString, so numbers and
         * booleans become their text. Malformed text throws JSONException.
         */
        @JvmStatic fun jsonToExtras(str: String): Extras {
            val extras = LinkedHashMap<String, String>()
            val jSONObject = JSONObject(str)
            for (next in jSONObject.keys()) {
                val string = jSONObject.getString(next)
                extras[next] = string
            }
            return Extras(extras)
        }

        /**
         * Writes the map returned by extras.do_ as JSON object text. An empty map gives "{}"
         * directly. Keys are cast to String.
         */
        @JvmStatic fun extrasToJson(extras: Extras): String {
            val doMap = extras.do_
            return if (doMap.isEmpty()) {
                "{}"
            } else {
                val jSONObject = JSONObject()
                val entrySet = doMap.toMap().entries
                for (entry in entrySet) {
                    jSONObject.put(entry.key as String, entry.value)
                }
                jSONObject.toString()
            }
        }

        /**
         * Parses the same way as jsonToExtras but returns the plain map, filled in the
         * JSONObject's key iteration order.
         */
        @JvmStatic fun jsonToLinkedMap(str: String): LinkedHashMap<String, String> {
            val linkedHashMap = LinkedHashMap<String, String>()
            val jSONObject = JSONObject(str)
            for (next in jSONObject.keys()) {
                val string = jSONObject.getString(next)
                linkedHashMap.put(next, string)
            }
            return linkedHashMap
        }

        /**
         * Copies fields out of a bid script into extra. Nothing happens unless the text contains
         * the loadAd marker and the pattern finds three quoted arguments followed later by "isv: "
         * and a word. The arguments become the event server, bid and hostname parameters. The word
         * sets video_flag, which is true only when the word is "true" in any letter case.
         */
        @JvmStatic fun parseLoadAdBundle(bidInfo: String?, extra: Bundle) {
            if (bidInfo != null && bidInfo.contains("amzn.dtb.loadAd")) {
                val pattern = Pattern.compile("amzn.dtb.loadAd\\(\\\"(.*)\\\", \\\"(.*)\\\", \\\"(.*)\\\".*isv: (\\w+)")
                val matcher = pattern.matcher(bidInfo)
                if (matcher.find() && matcher.groupCount() == 4) {
                    val group = matcher.group(1)
                    val group2 = matcher.group(2)
                    val group3 = matcher.group(3)
                    val group4 = matcher.group(4)
                    extra.putString("event_server_parameter", group)
                    extra.putString("bid_identifier", group2)
                    extra.putString("hostname_identifier", group3)
                    extra.putBoolean("video_flag", java.lang.Boolean.parseBoolean(group4))
                }
            }
        }

        /**
         * Turns the display rotation constants 0 to 3 into 0, 90, 180 or 270 degrees. A view with
         * no display, or an unknown value, gives 0.
         */
        @JvmStatic fun getDisplayRotationDegrees(textureView: TextureView): Int {
            val display = ViewCompat.getDisplay(textureView) ?: return 0
            return when (display.rotation) {
                0 -> 0
                1 -> 90
                2 -> 180
                3 -> 270
                else -> 0
            }
        }

        /**
         * Builds the JavaScript statement that assigns window.MRAID_ENV. Missing values fall back
         * to defaults: the app label to "", an empty advertising id to "unknown" and a null
         * opt-out to false. Device fields become "" when they are absent or when reading them
         * throws.
         */
        @JvmStatic fun buildMraidEnv(context: Context, extras: Bundle?): String {
            val amznAdInfo = extras?.getString("amazon_ad_info")
            var appId = ""
            val packageManager = context.packageManager
            val appInfo = context.applicationInfo
            if (packageManager != null) {
                val applicationName = packageManager.getApplicationLabel(appInfo)
                if (applicationName != null) {
                    appId = applicationName as String
                }
            }
            var ifa = DtbSharedPreferences.getInstance().idfa
            if (DtbCommonUtils.isNullOrEmpty(ifa)) {
                ifa = "unknown"
            }
            val limitAdTracking = DtbSharedPreferences.getInstance().optOut ?: false
            var os = ""
            var model = ""
            var screenSize = ""
            var orientation = ""
            try {
                val deviceData = DtbDeviceData.getDeviceDataInstance().paramsJson
                if (deviceData != null) {
                    os = if (deviceData.has("osVersion")) deviceData.getString("osVersion") else ""
                    model = if (deviceData.has("model")) deviceData.getString("model") else ""
                    screenSize = if (deviceData.has("screenSize")) deviceData.getString("screenSize") else ""
                    if (deviceData.has("orientation")) {
                        orientation = deviceData.getString("orientation")
                    }
                }
            } catch (e: RuntimeException) {
                com.amazon.aps.shared.a_2.if_(APSEventSeverity.FATAL, APSEventType.EXCEPTION, "Fail to parse deviceData in getMobileDeviceInfo method", e)
            }
            val mobileDeviceInfo = String.format("{os:'%s',fwk:'%s',osVersion:'%s',model:'%s',screenSize:'%s',orientation:'%s'}", "android", DtbCommonUtils.getSDKFramework(), os, model, screenSize, orientation)
            var mraidEnv: String
            // The two templates differ only in the amznAdInfo field, which is present only when
            // the extras hold that string; it is inserted unquoted, so it must already be a
            // JavaScript value. coppa is always false and impFired is always true.
            if (amznAdInfo == null) {
                mraidEnv = "window.MRAID_ENV={version:'%s',sdk:'%s',sdkVersion:'%s',appId:'%s',ifa:'%s',limitAdTracking:%b,coppa:%b,impFired:true,mobileDeviceInfo:%s};"
                mraidEnv = String.format(mraidEnv, "3.0", DtbCommonUtils.getSDKMRAIDVersion(), "9.8.8", appId, ifa, limitAdTracking, false, mobileDeviceInfo)
            } else {
                mraidEnv = "window.MRAID_ENV={version:'%s',sdk:'%s',sdkVersion:'%s',appId:'%s',ifa:'%s',limitAdTracking:%b,coppa:%b,amznAdInfo:%s,impFired:true,mobileDeviceInfo:%s};"
                mraidEnv = String.format(mraidEnv, "3.0", DtbCommonUtils.getSDKMRAIDVersion(), "9.8.8", appId, ifa, limitAdTracking, false, amznAdInfo, mobileDeviceInfo)
            }
            return mraidEnv
        }

        /**
         * State sets are matched in order, so the checked entry must come first. The empty set
         * after it matches every other state and gives uncheckedColor.
         */
        @JvmStatic fun setButtonTint(button: CompoundButton, checkedColor: Int, uncheckedColor: Int) {
            val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf())
            val colors = intArrayOf(checkedColor, uncheckedColor)
            val myList = ColorStateList(states, colors)
            button.buttonTintList = myList
        }

        /**
         * Passes view and a TextAccessibilityDelegate built from text to ViewCompat.j.
         */
        @JvmStatic fun applyAccessibilityDelegate(view: TextView, text: String?) {
            ViewCompat.j(view, TextAccessibilityDelegate(text))
        }

        /**
         * Shows fragment under tag on the activity's support fragment manager. An
         * IllegalStateException from show is logged. Then, unless the activity is null or
         * destroyed, the fragment, activity and tag are handed to an OTFragmentUtils$1 object
         * registered through the activity lifecycle's do_.
         */
        @JvmStatic fun showFragmentSafely(fragment: BottomSheetDialogFragment, activity: FragmentActivity?, tag: String) {
            try {
                fragment.show(activity!!.supportFragmentManager, tag)
            } catch (ex: IllegalStateException) {
                OTLogger.do_(3, "OneTrust", "Activity in illegal state to add a Banner fragment $ex")

                if (activity == null) {
                    OTLogger.do_(6, "OneTrust", "showUIOnForeground : Activity is null - $tag")
                } else if (activity.isDestroyed) {
                    OTLogger.do_(6, "OneTrust", "showUIOnForeground : Activity is destroyed - $tag")
                } else {
                    activity.lifecycle.do_(`OTFragmentUtils$1`(fragment, activity, tag))
                }
            }
        }

        /**
         * Exports every key that GppDataStorage lists, reading ints from prefs with -1 and strings
         * with "" as defaults. Empty keys and keys whose type is neither TYPE_INT nor TYPE_STRING
         * are skipped, and an empty key map returns an empty object.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun getAllPreferencesJson(context: Context, prefs: SharedPreferences): JSONObject {
            val jSONObject1 = JSONObject()
            val keyTypes = GppDataStorage(context).keyTypes
            if (keyTypes.keys.isEmpty()) {
                return jSONObject1
            }

            for (key in keyTypes.keys) {
                val str = key as String
                if (!StringUtils.isNullOrEmpty(str)) {
                    val valueType = keyTypes[str] as Int?
                    if (Objects.equals(valueType, GppDataStorage.TYPE_INT)) {
                        jSONObject1.put(str, prefs.getInt(str, -1))
                    } else if (Objects.equals(valueType, GppDataStorage.TYPE_STRING)) {
                        jSONObject1.put(str, prefs.getString(str, ""))
                    }
                }
            }
            return jSONObject1
        }

        /**
         * Case-insensitive test that returns false for the eight hop-by-hop names listed here and
         * true for every other header name.
         */
        @JvmStatic fun isEndToEndHeader(header: String): Boolean {
            return (!"Connection".equals(header, ignoreCase = true) &&
                    !"Keep-Alive".equals(header, ignoreCase = true) &&
                    !"Proxy-Authenticate".equals(header, ignoreCase = true) &&
                    !"Proxy-Authorization".equals(header, ignoreCase = true) &&
                    !"TE".equals(header, ignoreCase = true) &&
                    !"Trailers".equals(header, ignoreCase = true) &&
                    !"Transfer-Encoding".equals(header, ignoreCase = true) &&
                    !"Upgrade".equals(header, ignoreCase = true))
        }

        /**
         * Unlike the left-wins merges, a2's text overwrites a1's whenever a2's text is non-empty.
         */
        @JvmStatic fun mergeRemainingFields(a1: CalendarItemStyle, a2: CalendarItemStyle) {
            (a2.text as String?)?.let {
                if (!StringUtils.isNullOrEmpty(it)) {
                    a1.text = it
                }
            }

            (a1.textColor as String?)?.let {
                if (!StringUtils.isNullOrEmpty(it)) {
                    a1.textColor = it
                }
            }

            (a1.textAlignment as String?)?.let {
                if (!StringUtils.isNullOrEmpty(it)) {
                    a1.textAlignment = it
                }
            }

            a1.font = a1.font as com.google.android.exoplayer2.util.u
        }

        /**
         * Works like extrasToJson for a plain map. Any key that is not a String throws
         * ClassCastException.
         */
        @JvmStatic fun mapToJson(map: Map<*, *>): String {
            if (map.isEmpty()) {
                return "{}"
            }
            val jsonObj = JSONObject()
            map.entries.forEach { entry ->
                jsonObj.put(entry.key as String, entry.value)
            }
            return jsonObj.toString()
        }

        /**
         * Only the text moves between the two: c2's text replaces c1's whenever c2's is non-empty.
         */
        @JvmStatic fun copyFields(c1: BannerLink, c2: BannerLink) {
            c1.textColor?.let {
                if (!StringUtils.isNullOrEmpty(it)) {
                    c1.textColor = it
                }
            }

            c1.backgroundColor?.let {
                if (!StringUtils.isNullOrEmpty(it)) {
                    c1.backgroundColor = it
                }
            }

            c2.textValue()?.let {
                if (!StringUtils.isNullOrEmpty(it)) {
                    c1.text = it
                }
            }

            c1.font = c1.font
        }

        /**
         * Applies the left-wins merge to text, text color, background color, border color and
         * border width from e2 into e1.
         */
        @JvmStatic fun mergeStoredFields(e1: TransactionRecord, e2: TransactionRecord) {
            firstNonEmpty(e1.text as String?, e2.text as String?)?.let {
                if (!StringUtils.isNullOrEmpty(it)) {
                    e1.text = it
                }
            }

            firstNonEmpty(e1.textColor as String?, e2.textColor as String?)?.let {
                if (!StringUtils.isNullOrEmpty(it)) {
                    e1.textColor = it
                }
            }

            firstNonEmpty(e1.backgroundColor as String?, e2.backgroundColor as String?)?.let {
                if (!StringUtils.isNullOrEmpty(it)) {
                    e1.backgroundColor = it
                }
            }

            firstNonEmpty(e1.borderColor as String?, e2.borderColor as String?)?.let {
                if (!StringUtils.isNullOrEmpty(it)) {
                    e1.borderColor = it
                }
            }

            firstNonEmpty(e1.borderWidth as String?, e2.borderWidth as String?)?.let {
                if (!StringUtils.isNullOrEmpty(it)) {
                    e1.borderWidth = it
                }
            }
        }

        // Packs the bit string into bytes (zero padded to a multiple of 8) and encodes it as URL-safe Base64 without padding
        @JvmStatic fun toBase64Url(bitString: String): String {
            var str = bitString
            // Example: "101" is padded to "10100000", the single byte 160 encodes as "oA==", and
            // the result is "oA". A string whose length is already a multiple of 8 gets no
            // padding.
            val length = str.length % 8
            if (length > 0) {
                val sb = StringBuilder(str)
                var i = 8 - length
                while (i > 0) {
                    sb.append('0')
                    i--
                }
                str = sb.toString()
            }
            val bytes = ByteArray(str.length / 8)
            var i = 0
            while (i < bytes.size) {
                val indexStart = i * 8
                // Each 8-bit chunk parses as a value from 0 to 255, and toByte keeps the low 8
                // bits, so 160 becomes -96 with the same bits.
                bytes[i] = Integer.parseInt(str.substring(indexStart, indexStart + 8), 2).toByte()
                i++
            }
            val encode = Base64.encode(bytes, Base64.NO_WRAP)
            return String(encode).replace("+", "-").replace("/", "_").replace("=", "")
        }

        /**
         * Left-wins merge of text color, text alignment and font text from e2's style into e1's;
         * the style object is then set back on e1.
         */
        @JvmStatic fun mergeEntries(e1: ShaderProgram, e2: ShaderProgram) {
            val style1 = e1.itemStyle as CalendarItemStyle
            val style2 = e2.itemStyle as CalendarItemStyle

            firstNonEmpty(style1.textColor as String?, style2.textColor as String?)?.let {
                if (!StringUtils.isNullOrEmpty(it)) {
                    style1.textColor = it
                }
            }

            firstNonEmpty(style1.textAlignment as String?, style2.textAlignment as String?)?.let {
                if (!StringUtils.isNullOrEmpty(it)) {
                    style1.textAlignment = it
                }
            }

            val f1Field = style1.font as com.google.android.exoplayer2.util.u
            mergeTextField(f1Field, style2.font as com.google.android.exoplayer2.util.u)
            style1.font = f1Field
            e1.itemStyle = style1
        }

        /**
         * Logs only when accessibility is on; "accessibility" is the value of
         * Context.ACCESSIBILITY_SERVICE.
         */
        @JvmStatic fun isAccessibilityEnabled(context: Context): Boolean {
            if ((context.getSystemService("accessibility") as AccessibilityManager).isEnabled) {
                OTLogger.do_(3, "OneTrust", "isAccessibilityEnabled - true")
                return true
            }
            return false
        }

        /**
         * Example: ("", "b") gives "b", ("a", "b") gives "a", and (null, null) gives null. Callers
         * still check the result, because second may itself be empty.
         */
        @JvmStatic fun firstNonEmpty(first: String?, second: String?): String? {
            return if (!StringUtils.isNullOrEmpty(first)) first else second
        }

        /**
         * Merges c2 into c1. The BannerLink held in else_ is merged field by field, enabled is
         * copied when c1's is not true and c2's is non-empty, and case_ keeps c1's non-empty
         * value. new_, for_, if_, try_ and the link text instead take c2's value whenever it is
         * non-empty.
         */
        @JvmStatic fun mergeTcfState(c1: com.google.firebase.crashlytics.internal.persistence.c_2,
                                     c2: com.google.firebase.crashlytics.internal.persistence.c_2) {
            val link1 = c1.else_ as BannerLink
            val link2 = c2.else_ as BannerLink
            mergeSettings(link1, link2)

            if (!CalendarParamsParser.isTrue(link1.enabled) && !StringUtils.isNullOrEmpty(link2.enabled)) {
                link1.enabled = link2.enabled
            }

            firstNonEmpty(link1.backgroundColor, link2.backgroundColor)?.let {
                if (!StringUtils.isNullOrEmpty(it)) {
                    link1.backgroundColor = it
                }
            }

            c1.else_ = link1

            firstNonEmpty(c1.case_ as String?, c2.case_ as String?)?.let {
                if (!StringUtils.isNullOrEmpty(it)) {
                    c1.case_ = it
                }
            }

            if (!StringUtils.isNullOrEmpty(c2.new_ as String?)) {
                c1.new_ = c2.new_ as String?
            }

            if (!StringUtils.isNullOrEmpty(c2.for_ as String?)) {
                c1.for_ = c2.for_ as String?
            }

            if (!StringUtils.isNullOrEmpty(c2.if_ as String?)) {
                c1.if_ = c2.if_ as String?
            }

            if (!StringUtils.isNullOrEmpty(c2.try_ as String?)) {
                c1.try_ = c2.try_ as String?
            }

            if (!StringUtils.isNullOrEmpty((c2.else_ as BannerLink).textValue())) {
                (c1.else_ as BannerLink).text = (c2.else_ as BannerLink).textValue()
            }
        }

        /**
         * Fills each empty title, summary and footer style text from texts and marks that style as
         * overridden with "true". The link style only gets its text. A non-empty texts.status
         * replaces property.status even when it is already set.
         */
        @JvmStatic fun fillMissingValues(texts: TextRecord, property: BannerUIProperty) {
            val titleStyle = property.titleStyle as CalendarItemStyle
            if (StringUtils.isNullOrEmpty(titleStyle.text as String?) && !StringUtils.isNullOrEmpty(texts.title as String?)) {
                titleStyle.text = texts.title as String?
                titleStyle.overridden = true.toString()
                property.titleStyle = titleStyle
            }

            val summaryStyle = property.summaryStyle as CalendarItemStyle
            if (StringUtils.isNullOrEmpty(summaryStyle.text as String?) && !StringUtils.isNullOrEmpty(texts.summary as String?)) {
                summaryStyle.text = texts.summary as String?
                summaryStyle.overridden = true.toString()
                property.summaryStyle = summaryStyle
            }

            val footerStyle = property.footerStyle as CalendarItemStyle
            if (StringUtils.isNullOrEmpty(footerStyle.text as String?) && !StringUtils.isNullOrEmpty(texts.footer as String?)) {
                footerStyle.text = texts.footer as String?
                footerStyle.overridden = true.toString()
                property.footerStyle = footerStyle
            }

            val linkStyle = property.linkStyle as SessionStat
            if (StringUtils.isNullOrEmpty(linkStyle.textValue()) && !StringUtils.isNullOrEmpty(texts.link as String?)) {
                linkStyle.text = texts.link as String?
                property.linkStyle = linkStyle
            }

            val status = texts.status as String?
            if (!StringUtils.isNullOrEmpty(status)) {
                property.status = status
            }
        }

        // The timestamp is encoded in deciseconds
        @JvmStatic fun toPaddedTimestamp(date: Date, width: Int): String {
            // Example: 1500 ms gives 15, binary "1111", which is padded with 32 zeros to a width
            // of 36.
            val binaryString = java.lang.Long.toBinaryString(date.time / 100L)
            var rem = width - binaryString.length
            val sb = StringBuilder()
            while (rem > 0) {
                sb.append('0')
                rem--
            }
            sb.append(binaryString)
            return sb.toString()
        }

        // Each letter becomes its 6-bit alphabet index
        @JvmStatic fun encodeLanguage(language: String): String {
            // Example: "en" becomes "EN", with E at index 4 and N at index 13, giving "000100"
            // followed by "001101". Lowercase input is first upper-cased with the English locale.
            val upperCase = language.uppercase(Locale.ENGLISH)
            val builder = StringBuilder()
            val arrayList = ArrayList(
                    Arrays.asList(
                        "A",
                        "B",
                        "C",
                        "D",
                        "E",
                        "F",
                        "G",
                        "H",
                        "I",
                        "J",
                        "K",
                        "L",
                        "M",
                        "N",
                        "O",
                        "P",
                        "Q",
                        "R",
                        "S",
                        "T",
                        "U",
                        "V",
                        "W",
                        "X",
                        "Y",
                        "Z"
                    )
                )
            for (i in 0 until upperCase.length) {
                builder.append(toPaddedBinary(arrayList.indexOf(upperCase[i].toString()), 6))
            }
            return builder.toString()
        }
    }
}
