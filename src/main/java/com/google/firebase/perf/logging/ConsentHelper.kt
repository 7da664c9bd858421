/*
 * Gathers consent-UI helpers and several small interface implementations in one class. The static
 * members derive parent-category consent and legitimate-interest statuses from their subgroups.
 * They also parse JSON style blocks into text, button and font objects, switching to dark values
 * on mode 11, and build the vendor-list and message-dialog fragments and open store links.
 * showBanner picks a TV or standard banner fragment from the stored UI mode, reports the display
 * to the listener and then marks the banner as shown in preferences. The instance members supply
 * the current time, a fixed interpolation, a list-append accumulator and MIME-type checks with
 * matching metadata decoders.
 */
package com.google.firebase.perf.logging

import app.consent.sdk.internal.data.StringUtils
import app.callbacks.ConsentEncoder
import app.callbacks.ConsentUtils
import app.callbacks.IabParser
import app.consent.model.ConsentRecord
import app.consent.model.UiEventListener
import app.prefs.split.AppPreferencesStore
import app.prefs.split.DualPreferences
import app.banner.ui.BannerFragment
import app.banner.ui.EventLogger
import app.dispatch.MainTvFragment
import app.consent.viewholder.ItemComparator
import app.support.BannerLink
import app.support.CalendarItemStyle

import android.content.Context
import android.content.Intent
import android.graphics.PointF
import android.net.Uri
import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity

import com.brivirel.am4.core.local.db.session.EventType
import com.brivirel.android.sessiontracker.util.Clock
import com.brivirel.android.verification.data.Status
import com.brivirel.android.verification.data.SubscriptionVerification
import com.brivirel.android.verification.data.VerificationResult
import com.brivirel.bigfoot.local.db.session.SeriesEntityType
import com.brivirel.ktandroid.dialog.MessageDialogConfig
import com.brivirel.ktandroid.dialog.MessageDialogFragment
import com.brivirel.scanner.sign.drawInstructors.PointCalculator
import com.bumptech.glide.load.f
import com.google.android.exoplayer2.p0
import com.google.android.exoplayer2.util.u
import com.google.common.reflect.q_2
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.utils.Logger

import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.security.MessageDigest
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

import kotlin.coroutines.h_2

import org.everit.json.schema.combatibility.UncheckedIOException
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements several single-purpose interfaces whose methods are the instance members at the end;
 * the companion object holds stateless helpers that need no instance.
 */
class ConsentHelper : com.annimon.stream.function.a_2<Any?, Any?>, Clock, PointCalculator, f<Any?>,
    com.google.android.exoplayer2.metadata.a_2, h_2 {

    companion object {

        /**
         * Static field that Java code reads directly; it starts null and nothing in this class
         * assigns it.
         */
        @JvmField
        var instance: ConsentHelper? = null

        /**
         * Recomputes the legitimate-interest status of each category that has SubGroups and writes
         * the result back into the JSON stored under OTT_IAB_CONSENTABLE_PURPOSES. Subgroup
         * statuses come from the parser because computeGroupStatus is called with iabApplyLi true,
         * so the empty JSONObject passed to it is never read.
         */
        @JvmStatic
        fun applyDefaultLiStatus(
            custom_groups: JSONArray,
            otIabUxViewModel: IabParser,
            preferenceManager: AppPreferencesStore
        ) {
            try {
                // A missing key yields an empty string, which leaves liPurposesJson empty; then no
                // group is updated, but the empty object is still written back at the end.
                val liPurposesString = preferenceManager.prefs.getString("OTT_IAB_CONSENTABLE_PURPOSES", "")
                var liPurposesJson = JSONObject()

                if (!StringUtils.isNullOrEmpty(liPurposesString)) {
                    // The !! holds because isNullOrEmpty has just ruled out null; malformed stored
                    // JSON throws here and is caught below, which skips the write-back.
                    liPurposesJson = JSONObject(liPurposesString!!)
                }

                for (i in 0 until custom_groups.length()) {
                    val currentGroup = custom_groups.getJSONObject(i)

                    if (!currentGroup.has("SubGroups")) {
                        continue
                    }
                    // A group without CustomGroupId falls back to "-1", which is then looked up
                    // like any other id.
                    val customGroupId = currentGroup.optString("CustomGroupId", "-1")

                    val currentLiStatus = otIabUxViewModel.getConsentStatus(
                        IabParser.toGroupKey(customGroupId), "purposeLegitimateInterests", "active", preferenceManager, false
                    )
                    val newLiStatus = computeGroupStatus(
                        JSONObject(), currentLiStatus, currentGroup, true, otIabUxViewModel, preferenceManager
                    )
                    // Updates happen only when the stored JSON already has a
                    // purposeLegitimateInterests object; a missing map is never created here.
                    if (liPurposesJson.has("purposeLegitimateInterests")) {
                        val liStatusNews = liPurposesJson.getJSONObject("purposeLegitimateInterests")
                        // A negative current status means none was recorded, so it is left alone,
                        // and equal values are skipped. Example: current 1 with one subgroup at 0
                        // gives new 0, which is stored under the group key and logged.
                        if (currentLiStatus >= 0 && currentLiStatus != newLiStatus) {
                            liStatusNews.put(IabParser.toGroupKey(customGroupId), newLiStatus)
                            liPurposesJson.put("purposeLegitimateInterests", liStatusNews)

                            OTLogger.do_(
                                3,
                                "OneTrust",
                                "setting LI status of $customGroupId to $newLiStatus" +
                                        "as per status configured for its subgroups"
                            )
                        }
                    }
                }

                // Runs after the loop even when nothing changed; apply() writes asynchronously.
                preferenceManager.prefs.edit().putString(
                    "OTT_IAB_CONSENTABLE_PURPOSES", liPurposesJson.toString()
                ).apply()
            } catch (jsonException: JSONException) {
                // A JSONException from any group aborts the whole pass, so later groups keep their
                // old status and nothing is written.
                ConsentUtils.logExceptionText(
                    jsonException,
                    StringBuilder("error while setting default LI status of parent category,err: "),
                    6,
                    "OneTrust"
                )
            }
        }

        /**
         * Same derivation as the legitimate-interest pass, but on consent statuses held in a
         * JSONObject keyed by CustomGroupId. That object is changed in place and is also the
         * subgroup status source for computeGroupStatus.
         */
        @JvmStatic
        fun applyDefaultConsentStatus(customGroups: JSONArray, preferenceManager: JSONObject) {
            try {
                for (i in 0 until customGroups.length()) {
                    val currentGroup = customGroups.getJSONObject(i)

                    // Categories whose Status contains "always" are fixed and never recomputed;
                    // getString("Status") throws when Status is absent, which ends the pass
                    // through the catch below.
                    if (!currentGroup.has("SubGroups") ||
                        !currentGroup.has("CustomGroupId") ||
                        currentGroup.getString("Status").contains("always")
                    ) {
                        continue
                    }
                    val customGroupId = currentGroup.getString("CustomGroupId")
                    // getInt throws when the id is missing from the map, which ends the pass for
                    // all remaining groups.
                    val currentStatus: Int = preferenceManager.getInt(customGroupId)
                    val newStatus =
                        computeGroupStatus(preferenceManager, currentStatus, currentGroup, false, null, null)

                    // A negative value means no stored status, so such groups are left as they
                    // are.
                    if (currentStatus >= 0 && currentStatus != newStatus) {
                        preferenceManager.put(customGroupId, newStatus)
                        OTLogger.do_(
                            3,
                            "OneTrust",
                            "setting consent status of $customGroupId to $newStatus" +
                                    "as per status configured for its subgroups"
                        )
                    }
                }
            } catch (jsonException: JSONException) {
                ConsentUtils.logExceptionText(
                    jsonException,
                    StringBuilder("error while setting default consent status of parent category,err: "),
                    6,
                    "OneTrust"
                )
            }
        }

        /**
         * Only the tag goes into the arguments bundle; the listener and configuration are plain
         * properties set on the new instance.
         */
        @JvmStatic
        fun newVendorListFragment(
            callback: UiEventListener?,
            offlineRequest: OTConfiguration?
        ): EventLogger {
            val bundle = bundleOf(
                "FRAGMENT_TAG" to "OT_VENDOR_LIST"
            )

            val vlFragment = EventLogger().apply {
                this.listener = callback
                otConfiguration = offlineRequest
            }
            vlFragment.arguments = bundle
            return vlFragment
        }

        @JvmStatic
        fun findActiveSubscription(purchaseVerification: VerificationResult): SubscriptionVerification? {
            // sortedWith is stable, so the later sort by comparator 12 sets the order and the
            // reversed comparator-11 order only breaks ties. find returns the first subscription
            // that is valid and active, or one that cannot be verified. Null comes back when there
            // is no verification data, no subscriptions or no match.
            val recentPurchase = purchaseVerification.purchasesVerification?.subscriptions
                ?.sortedWith(ItemComparator(11))
                ?.asReversed()
                ?.sortedWith(ItemComparator(12))
                ?.find { (it.validationStatus == Status.VALID && it.isActive) ||
                        (it.validationStatus == Status.CANNOT_VERIFY) }
            return recentPurchase
        }

        @JvmStatic
        fun toEventType(typeName: String?): EventType? {
            // Unknown non-null names fall back to CUSTOM; only null maps to null.
            return when (typeName) {
                null -> null
                "spot" -> EventType.SPOT
                "action" -> EventType.ACTION
                "campaign" -> EventType.CAMPAIGN
                "action_variant" -> EventType.ACTION_VARIANT
                "targeting_variant" -> EventType.TARGETING_VARIANT
                "group_variant" -> EventType.GROUP_VARIANT
                "marker" -> EventType.MARKER
                "user_property" -> EventType.USER_PROPERTY
                else -> EventType.CUSTOM
            }
        }

        @JvmStatic
        fun toSeriesEntityType(typeName: String?): SeriesEntityType? {
            // Null gives null, the name "session" maps to OFFER, and any unrecognized name becomes
            // CUSTOM.
            return when (typeName) {
                null -> null
                "custom" -> SeriesEntityType.CUSTOM
                "onboarding" -> SeriesEntityType.ONBOARDING
                "session" -> SeriesEntityType.OFFER
                "ads" -> SeriesEntityType.ADS
                else -> SeriesEntityType.CUSTOM
            }
        }

        @JvmStatic
        fun openUrlStream(url: String): InputStream = try {
            URL(url).content as InputStream
        } catch (e: IOException) {
            throw UncheckedIOException(e)
        }

        @JvmStatic
        inline fun createMessageDialog(crossinline configure: MessageDialogConfig.() -> Unit): MessageDialogFragment {
            val dialogConfig = MessageDialogConfig().apply(configure)
            return MessageDialogFragment().apply {
                // 8 is only the initial capacity; at most six entries are put here.
                arguments = Bundle(8).apply {
                    if (dialogConfig.titleRes != 0) {
                        putInt("titleRes", dialogConfig.titleRes)
                    }
                    putBoolean("cancelable", dialogConfig.cancelable)
                    if (dialogConfig.theme != 0) {
                        putInt("theme", dialogConfig.theme)
                    }
                    dialogConfig.params.let { params ->
                        if (params.btnNegativeRes != 0) {
                            putInt("btnNegativeRes", params.btnNegativeRes)
                        }
                        if (params.btnPositiveRes != 0) {
                            putInt("btnPositiveRes", params.btnPositiveRes)
                        }
                        // A nonzero msgRes takes precedence over msg, so at most one message key
                        // is stored; with neither set, no message key is written.
                        if (dialogConfig.msgRes != 0) {
                            putInt("msgRes", dialogConfig.msgRes)
                        } else if (dialogConfig.msg != null) {
                            putCharSequence("msg", dialogConfig.msg)
                        }
                    }
                }
            }
        }

        /**
         * A null object gives false; getBoolean throws JSONException when PAllowLI is missing or
         * is neither a boolean nor a "true"/"false" string.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun allowsLegitimateInterest(
            support: JSONObject?
        ): Boolean = support?.getBoolean("PAllowLI") ?: false

        /**
         * Copies fontSize as a string when present; otherwise the returned object keeps its
         * defaults. Every style parser below uses it for its font field.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun parseFontSize(obj: JSONObject): u {
            val fontStyle = u()
            if (obj.has("fontSize")) {
                fontStyle.new_ = obj.getString("fontSize")
            }
            return fontStyle
        }

        // Derives a parent group's status from the statuses of its subgroups.
        @JvmStatic
        @Throws(JSONException::class)
        fun computeGroupStatus(
            newStatuses: JSONObject,
            newGroupStatus: Int,
            prefCenterGroup: JSONObject,
            iabApplyLi: Boolean,
            iabParser: IabParser?,
            preferenceManager: AppPreferencesStore?
        ): Int {
            // Starts from the caller's status, which is returned unchanged when the subgroups give
            // no reason to change it. Any subgroup at 0 returns 0 at once. Otherwise the result is
            // 1 unless every subgroup is always active, or, with none always active, every
            // subgroup has a negative status.
            var status = newGroupStatus
            val pcSubgroups = prefCenterGroup.getJSONArray("SubGroups")
            // allInactive counts always-active subgroups as well as negative ones; it is compared
            // only when no subgroup is always active, where only negative ones are counted.
            var allAlwaysActive = 0
            var allInactive = 0

            for (count in 0 until pcSubgroups.length()) {
                val subgroup = pcSubgroups.getJSONObject(count)
                if (subgroup.optString("Status", "")
                        .startsWith("always")
                ) {
                    allAlwaysActive++
                    allInactive++
                    continue
                }
                val customId = subgroup.optString("CustomGroupId", "-1")
                // With iabApplyLi and both helpers present, the status is read from the parser's
                // legitimate-interest store; otherwise it comes from newStatuses, where a missing
                // id counts as -1.
                val subGroupStatus =
                    if (iabApplyLi && iabParser != null && preferenceManager != null)
                        iabParser.getConsentStatus(IabParser.toGroupKey(customId), "purposeLegitimateInterests", "active", preferenceManager, false)
                    else
                        if (newStatuses.has(customId)) newStatuses.getInt(customId) else -1
                // Example: subgroups [always active, 1, missing] give allAlwaysActive 1 and
                // allInactive 2; no zero is seen and 1 is not 3, so the result is 1. A single 0
                // returns 0 before the remaining subgroups are read.
                if (subGroupStatus == 0) {
                    return 0
                } else if (subGroupStatus < 0) {
                    allInactive++
                }
            }

            // An empty SubGroups array leaves both counts at 0, which equals its length, so the
            // input status comes back.
            if (allAlwaysActive > 0) {
                status =
                    if (allAlwaysActive == pcSubgroups.length()) status else 1
            } else {
                status =
                    if (allInactive == pcSubgroups.length()) status else 1
            }
            return status
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun parseNestedText(obj: JSONObject, result: CalendarItemStyle, innerProperty: String) {
            // getJSONObject throws if the value under innerProperty is not an object; text goes to
            // shape and show to showText, and absent keys leave those fields untouched.
            if (obj.has(innerProperty)) {
                val inner = obj.getJSONObject(innerProperty)
                if (inner.has("text")) {
                    result.shape = inner.getString("text")
                }
                if (inner.has("show")) {
                    result.showText = inner.getString("show")
                }
            }
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun parseTextColorStyle(
            mode:Int,
            property: String,
            res: JSONObject
        ): CalendarItemStyle {
            // When property is absent the style keeps its defaults. Mode 11 selects textColorDark
            // and any other mode textColor, with no fallback between them: in mode 11, an object
            // with only textColor yields "". optString gives "" for a missing key.
            val textStyle = CalendarItemStyle()
            if (res.has(property)) {
                val `object` = res.getJSONObject(property)
                `object`.let {
                    var textColor = it.optString("textColor")
                    val textColorDark = it.optString("textColorDark")
                    textColor =
                        if (mode == 11) {
                            if (!StringUtils.isNullOrEmpty(textColorDark)) {
                                textColorDark
                            } else {
                                ""
                            }
                        } else {
                            if (!StringUtils.isNullOrEmpty(textColor)) {
                                textColor
                            } else {
                                ""
                            }
                        }
                    textStyle.textColor=textColor
                    textStyle.fontStyle=parseFontSize(it)
                }
            }
            return textStyle
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun parseTextStyle(
            jsonObject: JSONObject,
            mode:Int,
            includeTextInsets: Boolean,
            context: Context?
        ): CalendarItemStyle {
            // Text is taken only when includeTextInsets is true; without a context it is stored as
            // read, and with one the [VENDOR_NUMBER] placeholder may be filled from stored vendor
            // counts.
            val style = CalendarItemStyle()
            if (jsonObject.has("text") && includeTextInsets) {
                if (context == null) {
                    style.shape=jsonObject.getString("text")
                } else {

                    val config = com.google.mlkit.common.internal.model.a_2(context, 2)
                    var text = jsonObject.getString("text")
                    // Substitution happens only when d() returns true and the text is non-empty;
                    // otherwise the text is stored as read.
                    if (config.d() && !StringUtils.isNullOrEmpty(text)) {
                        val vcString = (config.final_ as AppPreferencesStore).prefs.getString(
                            "OT_VENDOR_COUNT_FOR_CATEGORIES",
                            ""
                        )
                        OTLogger.do_(
                            3,
                            "IAB2V2Flow",
                            "Getting vendorCountForCategoryString = $vcString"
                        )

                        // A missing or malformed stored value becomes an empty object, after
                        // logging in the malformed case, so the lookup below runs on an empty
                        // object instead of failing the parse.
                        val vcJSON = if (!StringUtils.isNullOrEmpty(vcString)) {
                            try {
                                JSONObject(vcString!!)
                            } catch (jsonEx: JSONException) {
                                ConsentUtils.logException(
                                    jsonEx,
                                    StringBuilder("Error on getting vendor count for categories : "),
                                    6,
                                    "OTSPUtils"
                                )
                                JSONObject()
                            }
                        } else {
                            JSONObject()
                        }
                        // Every occurrence of [VENDOR_NUMBER] is replaced by the looked-up
                        // activeIabVendorsCount wrapped in <b> tags and followed by one space.
                        text =
                            text.replace(
                                "[VENDOR_NUMBER]",
                                "<b>" + q_2.class_(vcJSON, "activeIabVendorsCount") + "</b> "
                            )
                    }
                    style.shape=text
                }
            }
            if (jsonObject.has("textAlign")) {
                style.fillColor=q_2.this_(jsonObject.getString("textAlign"))
            }

            if (jsonObject.has("show")) {
                style.showText=jsonObject.getString("show")
            }
            // Same dark-mode rule as parseTextColorStyle: mode 11 takes textColorDark only, other
            // modes textColor only, and a missing value becomes "".
            var textColor = jsonObject.optString("textColor")
            val textColorDark = jsonObject.optString("textColorDark")
            textColor =
                if (mode == 11) {
                    if (!StringUtils.isNullOrEmpty(textColorDark)) {
                        textColorDark
                    } else {
                        ""
                    }
                } else {
                    if (!StringUtils.isNullOrEmpty(textColor)) {
                        textColor
                    } else {
                        ""
                    }
                }
            style.textColor=textColor
            // The font size is read from this same object, not from a nested block.
            style.fontStyle=parseFontSize(jsonObject)
            return style
        }

        /**
         * Maps button JSON onto BannerLink fields as the code names them: borderRadius to height,
         * show to indexOfDay, color to date, textColor to width and the font style to
         * paddingRight. Both color pairs follow the mode-11 dark rule used by the text parsers.
         */
        @JvmStatic
        fun parseButtonProperty(
            buttonProperty: JSONObject,
            mode:Int
        ): BannerLink {
            var ctaButton = BannerLink()
            // A JSONException is logged and the partly filled button is still returned; fields set
            // before the failure keep their values, and the rest stay at their defaults.
            try {
                if (buttonProperty.has("borderRadius")) {
                    ctaButton.height=buttonProperty.getString("borderRadius")
                }
                if (buttonProperty.has("text")) {
                    ctaButton.text=buttonProperty.getString("text")
                }
                if (buttonProperty.has("show")) {
                    ctaButton.indexOfDay=buttonProperty.getString("show")
                }

                var btnColor = buttonProperty.optString("color")
                val btnColorDark = buttonProperty.optString("colorDark")
                btnColor =
                    if (mode == 11) {
                        if (!StringUtils.isNullOrEmpty(btnColorDark)) {
                            btnColorDark
                        } else {
                            ""
                        }
                    } else {
                        if (!StringUtils.isNullOrEmpty(btnColor)) {
                            btnColor
                        } else {
                            ""
                        }
                    }
                ctaButton.date=btnColor

                var btnTextColor = buttonProperty.optString("textColor")
                val btnTextColorDark = buttonProperty.optString("textColorDark")
                btnTextColor =
                    if (mode == 11) {
                        if (!StringUtils.isNullOrEmpty(btnTextColorDark)) {
                            btnTextColorDark
                        } else {
                            ""
                        }
                    } else {
                        if (!StringUtils.isNullOrEmpty(btnTextColor)) {
                            btnTextColor
                        } else {
                            ""
                        }
                    }
                ctaButton.width=btnTextColor

                ctaButton.paddingRight=(parseFontSize(buttonProperty))
            } catch (jsonException: JSONException) {
                ConsentUtils.logException(
                    jsonException,
                    StringBuilder("Error in parsing button property :"),
                    6,
                    "OneTrust"
                )
            }

            return ctaButton
        }

        @JvmStatic
        fun openStoreLink(
            fragmentActivity: Context,
            playStoreUri: Uri
        ) {
            // Build the store URL
            val playStoreUrl = if ("amzn" == playStoreUri.scheme) {
                com.amazon.aps.ads.c_2.do_()
                "https://www.amazon.com/gp/mas/dl/android?" + playStoreUri.query
            } else {
                com.amazon.aps.ads.c_2.do_()
                ("https://play.google.com/store/apps/" +
                        playStoreUri.host + "?" +
                        playStoreUri.query)
            }
            // Launch the store
            Intent(Intent.ACTION_VIEW).also { startActStoreIntent ->
                startActStoreIntent.data = Uri.parse(playStoreUrl)
                // Goes through the wrapper below, so the launch is logged and passed to
                // detectAdClick before the activity starts.
                safeDkStartActivity(
                    fragmentActivity,
                    startActStoreIntent
                )
            }
        }

        /**
         * A null intent returns after the log line without starting anything; otherwise the intent
         * goes to BrandSafetyUtils.detectAdClick with this package name and only then to
         * startActivity.
         */
        @JvmStatic
        fun safeDkStartActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "com.google.firebase.perf")
            context.startActivity(intent)
        }
    }

    fun showBanner(
        fragmentActivity: FragmentActivity,
        callback: UiEventListener?,
        offlineRequest: OTConfiguration?,
        reason: OTUIDisplayReason
    ) {
        // Returns early when StringUtils.isFragmentShown reports a fragment tagged OT_BANNER, so a
        // repeated call adds no second banner.
        if (StringUtils.isFragmentShown(fragmentActivity, "OT_BANNER")) return

        // With multi-profile enabled, reads go through DualPreferences for the active profile id;
        // otherwise the default-user file is used directly. This first flag check reads
        // AppPreferencesStore.prefs, while the later checks read the default-user file.
        var bannerPref = fragmentActivity.getSharedPreferences(
            "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", Context.MODE_PRIVATE
        )
        val preferenceManager = AppPreferencesStore(fragmentActivity)
        val preferenceCache =
            if (ConsentUtils.getBooleanPref(false, preferenceManager.prefs, "OT_ENABLE_MULTI_PROFILE")) {
                DualPreferences(
                    fragmentActivity,
                    bannerPref,
                    bannerPref.getString("OT_ACTIVE_PROFILE_ID", "")
                )
            } else {
                bannerPref
            }
        OTLogger.do_(4, "OneTrust", "ui type ${preferenceCache.getInt("OT_UI_MODE_TYPE", 102)}")
        // 101 selects the TV container; any other value, including the default 102 when unset,
        // shows the standard banner.
        if (preferenceCache.getInt("OT_UI_MODE_TYPE", 102) == 101) {
            val bannerTvFragment = MainTvFragment().apply {
                val bundle = Bundle()
                bundle.putString("FRAGMENT_TAG", "OT_TV_CONTAINER")
                arguments = bundle
                otUtils = callback
                otConfig = offlineRequest
                contentState = 0
            }
            // Each branch shows its fragment with the same tag that the fragment carries in its
            // arguments.
            ConsentEncoder.showFragmentSafely(
                    bannerTvFragment,
                    fragmentActivity,
                    "OT_TV_CONTAINER"
                )
        } else {
            val bundle = bundleOf("FRAGMENT_TAG" to "OT_BANNER")
            val bannerFragment = BannerFragment().apply {
                arguments = bundle
                this.callback = callback
                this.otConfiguration = offlineRequest
            }
            ConsentEncoder.showFragmentSafely(
                    bannerFragment,
                    fragmentActivity,
                    "OT_BANNER"
                )
        }

        OTLogger.do_(4, "OneTrust", "Showing Banner")
        OTLogger.do_(4, "OneTrust", reason.logReason())
        // Event type 1 with the display reason goes to the listener; a null listener only produces
        // an error log, and the shown flag below is still written.
        val uiEvent = ConsentRecord(1)
        uiEvent.displayReason = reason
        callback?.onEvent(uiEvent)
            ?: OTLogger.do_(
                6,
                "OneTrust",
                "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks."
            )

        // The preferences are resolved again for the write, with the same multi-profile choice as
        // above.
        bannerPref =
            fragmentActivity.getSharedPreferences(
                "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER",
                Context.MODE_PRIVATE
            )
        // Multi profile support
        val multiProfilePreferences=fragmentActivity.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", Context.MODE_PRIVATE)

        val preferenceCacheBuilder =
            if (ConsentUtils.getBooleanPref(
                    false,
                    multiProfilePreferences,
                    "OT_ENABLE_MULTI_PROFILE"
                )
            ) {
                DualPreferences(
                    fragmentActivity,
                    bannerPref,
                    bannerPref.getString("OT_ACTIVE_PROFILE_ID", "")
                )
            } else {
                bannerPref
            }
        // A missing value reads as -1, so the first display writes 1 and later displays skip the
        // write; the flag is set only after the fragment is shown and the event sent.
        if (preferenceCacheBuilder.getInt(
                "OneTrustBannerShownToUser",
                -1
            ) < 1
        ) {
            val shownPref = fragmentActivity.getSharedPreferences(
                "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER",
                Context.MODE_PRIVATE
            )
            val shownPrefCache =
                if (ConsentUtils.getBooleanPref(
                        false,
                        fragmentActivity.getSharedPreferences(
                            "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER",
                            Context.MODE_PRIVATE
                        ),
                        "OT_ENABLE_MULTI_PROFILE"
                    )
                ) {
                    DualPreferences(
                        fragmentActivity,
                        shownPref,
                        shownPref.getString("OT_ACTIVE_PROFILE_ID", "")
                    )
                } else {
                    shownPref
                }
            // apply() persists asynchronously, but later reads through the same preferences in
            // this process see the value at once.
            shownPrefCache.edit()
                .putInt("OneTrustBannerShownToUser", 1)
                .apply()
        }
    }

    override fun do_(keyBytes: ByteArray, value: Any?, messageDigest: MessageDigest) {
    }

    /**
     * Ignores both endpoints and returns a point with value as both coordinates; value 0.5 gives
     * (0.5, 0.5).
     */
    override fun interpolate(
        x1: Float,
        y1: Float,
        x2: Float,
        y2: Float,
        value: Float
    ): PointF {
        return PointF(value,value)
    }

    /**
     * Wall-clock time from System.currentTimeMillis at the moment of the call.
     */
    override fun vertical(): Date {
        return Date(System.currentTimeMillis())
    }

    /**
     * A new calendar set to the current instant in the default time zone in effect at call time.
     */
    override fun reset(): Calendar {
        return Calendar.getInstance(TimeZone.getDefault())
    }

    /**
     * Accepts exactly the five MIME types that createDecoder handles; the two lists must change
     * together, or createDecoder throws for a type reported as supported.
     */
    fun supportsFormat(format: p0): Boolean {
        val sampleMimeType = format.implements_

        return ("application/id3" == sampleMimeType
                || "application/x-emsg" == sampleMimeType
                || "application/x-scte35" == sampleMimeType
                || "application/x-icy" == sampleMimeType
                || "application/vnd.dvb.ait" == sampleMimeType)
    }

    fun createDecoder(format: p0): com.android.billingclient.ktx.a_2 {
        val sampleMimeType = format.implements_
        // Each call builds a new decoder for the format's MIME type; any other value throws
        // IllegalArgumentException with the type appended to the message.
        return when (sampleMimeType) {
            "application/id3" -> com.google.android.exoplayer2.metadata.id3.c_2(null)
            "application/x-emsg" -> com.google.android.exoplayer2.metadata.emsg.a_2()
            "application/x-scte35" -> com.google.android.exoplayer2.metadata.scte35.a_2()
            "application/x-icy" -> com.google.android.exoplayer2.metadata.icy.a_2()
            "application/vnd.dvb.ait" -> com.google.android.exoplayer2.metadata.dvbsi.a_2()
            else ->
                throw IllegalArgumentException(
                    ConsentUtils.appendString(
                        "Attempted to create decoder for unsupported MIME type: ",
                        sampleMimeType
                    )
                )
        }
    }

    /**
     * The first argument must be a MutableList that supports add; item is appended unchanged, null
     * included.
     */
    override fun accept(list: Any?, item: Any?) {
        (list as MutableList<Any?>).add(item)
    }

}
