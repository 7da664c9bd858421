package com.google.firebase.heartbeatinfo

import android.content.Context
import android.content.SharedPreferences
import android.graphics.PointF
import android.util.Log
import com.ads.config.global.ReportableEvent
//GAP import com.amazon.aps.ads.model.ApsLogLevel
//GAP import com.amazon.aps.shared.analytics.APSEventSeverity
//GAP import com.amazon.aps.shared.analytics.APSEventType
//GAP import com.annimon.stream.function.e_2
import com.brivirel.ads.OptimizerHub
import com.brivirel.ads.advertiser.analytics.AnalyticsTracker2
import com.brivirel.android.billing.abstraction.data.BillingStore
import com.brivirel.android.billing.abstraction.data.CustomBillingStore
import com.brivirel.android.billing.abstraction.data.StoreIdentifier
import com.brivirel.android.billing.abstraction.init.NoBillingException
import com.brivirel.android.verification.analytics.VerificationAnalytics
import com.brivirel.android.verification.data.Status
import com.brivirel.android.verification.data.Verification
import com.brivirel.android.verification.data.VerificationResult
import com.brivirel.bigfoot.local.db.session.EventType
import com.brivirel.bigfoot.model.events.ad.AdType
import com.brivirel.scanner.detector.bounds.detectStrategy.DetectStrategy
//GAP import com.brivirel.scanner.sign.drawInstructors.PointCalculator
import com.dormevan.core.functional.EitherError
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.core.functional.Result2
import com.dormevan.pico.domain.entities.PicoError
//GAP import com.google.android.exoplayer2.C
//GAP import com.google.android.exoplayer2.extractor.ExtractorInput
//GAP import com.google.android.exoplayer2.extractor.SeekMap
//GAP import com.google.android.exoplayer2.extractor.ogg.OggSeeker
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
//GAP import com.tonyodev.fetch2core.k_2
//GAP import consent.sdk.internal.core.common.StringUtils
//GAP import consent.sdk.internal.core.common.data.ConsentDataProcessor
//GAP import app.prefs.split.AppPreferencesStore
import app.callbacks.ConsentUtils
//GAP import consent.sdk.internal.core.common.util.GoogleVendorParser
//GAP import app.callbacks.IabParser
//GAP import app.model.DescriptionRecord
//GAP import app.model.PlaylistRecord
//GAP import app.model.PurposeOptionsModel
//GAP import app.model.SubGroup
import app.consent.viewholder.ItemComparator
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.UUID
//GAP import kotlin.jvm.internal.j_2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.opencv.core.Mat
import org.threeten.bp.temporal.TemporalAccessor
import org.threeten.bp.temporal.TemporalQueries
import org.threeten.bp.temporal.TemporalQuery

class ConsentHelper(): /*GAP e_2<Any>, GAP*/ TemporalQuery<Any?>, /*GAP k_2, OggSeeker, GAP*/
    VerificationAnalytics, /*GAP PointCalculator, GAP*/ AnalyticsTracker2, DetectStrategy {
    fun mapStatusCode(code: Int): Int {
        return when (code) {
            7 -> 6
            else -> 3
        }
    }
    override fun queryFrom(temporal: TemporalAccessor): Any? {

        val zone = temporal.query(TemporalQueries.zoneId())
        return zone ?: temporal.query(TemporalQueries.offset())
    }



/*GAP     override fun startSeek(position: Long) = Unit
    override fun createSeekMap(): SeekMap {
        return SeekMap.Unseekable(C.TIME_UNSET)
    }
    override fun goto_(): Boolean {
        return false
    }
    override fun read(input: ExtractorInput): Long {
        return -1L
    } GAP*/


    override fun detect(
        contours: ArrayList<*>?,
        image: Mat?,
        value: Double,
        flag: Boolean
    ): FloatArray? =null
    override fun getMinSize(): Int = 40
    override fun getThreshold(): Double = 0.1



/*GAP     override fun get(): Any = ArrayList<Any>()

    override fun calculatePoint(
        x1: Float,
        y1: Float,
        x2: Float,
        y2: Float,
        extra: Float
    ) = PointF(
        x2 / 2 - x1 / 2,
        y2 / 2 - y1 / 2
    ) GAP*/
    companion object {

/*GAP         @JvmStatic
        fun mapErrorResult(helper: ConsentHelper, e: Result2): Result2 = when (e) {
            is EitherError -> {
                val throwable = e.error as Throwable
                val error = com.dormevan.pico.domain.entities.PicoError(
                    PicoError.Severity.CRITICAL,
                    PicoError.Category.EVENT_REPOSITORY,
                    PicoError.Domain.UNKNOWN,
                    throwable.message,
                    throwable
                )
                EitherError(error)
            }
            is EitherSuccess -> e
        } GAP*/

        @JvmStatic
        @Throws(JSONException::class)
        fun getPurposes(
            consent: JSONObject,
            default: JSONArray
        ): JSONArray {
            return if (consent.has("consentPayload"))
                consent.getJSONObject("consentPayload")
                    .getJSONArray("purposes")
            else default
        }

        @JvmStatic
        fun isIab2Type(type: String?) =
            "IAB2".equals(
                type,
                ignoreCase = true
            ) || "IAB2V2".equals(
                type,
                ignoreCase = true
            )



        @JvmStatic
        fun isReportableEvent(event: ReportableEvent) =
            OptimizerHub.instance.configImpl.globalConfig
                .reportableEvents.contains(event)


        @JvmStatic
        fun instantiateFirstClass(classPath: List<String>): Any {
            for (className in classPath) {
                try {
                    return Class.forName(className).newInstance()
                } catch (e: Exception) {
                    timber.log.Timber.d(ConsentUtils.joinThree("No ", className, " class founded"))
                }
            }
            val error = NoBillingException()
            timber.log.Timber.e(error)
            throw error
        }

        @JvmStatic
        fun isConsentRequired(
            json: JSONObject,
            isLegIntEnabled: Boolean
        ): Boolean {
            val isIabConsentRequired =
                json.optBoolean("IsIabPurpose") &&
                        json.optString("Status", "")
                            .contains("always")
            if (isIabConsentRequired) {
                return true
            }
            return if (!isLegIntEnabled) {
                json.optBoolean("HasConsentOptOut")
            } else {
                json.optBoolean("HasConsentOptOut") ||
                    json.optBoolean("HasLegIntOptOut")
            }
        }

        @JvmStatic
        fun markLegIntOptOut(purposeID: String, json: JSONObject) {
            try {
                val purposesArr = getPurposes(json, JSONArray())
                for (i in 0 until purposesArr.length()) {
                    if (purposeID.equals(
                            purposesArr.getJSONObject(i).getString("Id"),
                            ignoreCase = true
                        )
                    ) {
                        purposesArr.getJSONObject(i)
                            .put("TransactionType", "OPT_OUT")
                    }
                }
            } catch (e: JSONException) {
                ConsentUtils.logExceptionText(
                    e,
                    StringBuilder("exception while changing no  LI toggle purposes from saved Consent data"),
                    Log.ERROR,
                    "OneTrust"
                )
            }
        }

        @JvmStatic
        fun removeConsentPurpose(purposeID: String, json: JSONObject, json2: JSONObject) {
            try {
                val tempPurposeArray = JSONArray()
                val tempPurposeArray2 = JSONArray()
                val purposeArray = getPurposes(json, tempPurposeArray)
                val purposeArray1 = getPurposes(json2, tempPurposeArray2)
                for (purposes in arrayOf(purposeArray, purposeArray1)) {
                    for (i in purposes.length() - 1 downTo 0) {
                        if (purposeID.lowercase(Locale.ENGLISH).equals(
                                purposes.getJSONObject(i).getString("Id")
                                    .lowercase(
                                        Locale.ENGLISH
                                    )
                            )
                        ) {
                            purposes.remove(i)
                        }
                    }
                }
            } catch (e: JSONException) {
                ConsentUtils.logExceptionText(
                    e,
                    StringBuilder("exception while removing no toggle purposes from saved Consent data"),
                    Log.ERROR,
                    "OneTrust"
                )
            }
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun removePurpose(
            consentJSON: JSONObject,
            groupMap: JSONObject,
            purposeID: String,
            mPrimaryGroupArray: JSONArray
        ) {
            if (groupMap.has(purposeID)) {
                val primaryGroup = groupMap.getString(purposeID)
                groupMap.remove(purposeID)
                if (consentJSON.has(primaryGroup)) {
                    consentJSON.remove(primaryGroup)
                }
                for (j in mPrimaryGroupArray.length() - 1 downTo 0) {
                    if (primaryGroup.equals(mPrimaryGroupArray.getString(j))) {
                        mPrimaryGroupArray.remove(j)
                    }
                }
            }
        }

/*GAP         @JvmStatic
        fun removeNoToggleConsent(
            otSDKSharedPref: SharedPreferences,
            hasProfileSynced: Boolean,
            toggleSwitchConfig: JSONArray,
            liConfiguredPurposes: JSONArray,
            mIsLegIntEnabled: Boolean
        ) {
            if (!hasProfileSynced || !mIsLegIntEnabled || com.google.android.material.shape.e_2.finally_(toggleSwitchConfig)) {
                OTLogger.do_(
                    Log.DEBUG,
                    "OneTrust",
                    "No changes in purpose toggle configurations found"
                )
                return
            }
            val strSavedConsentData =
                otSDKSharedPref.getString("OTT_CONSENT_STATUS", "{}")
            val strSavedGroupMap = otSDKSharedPref.getString(
                "OTT_INTERNAL_PURPOSE_GROUP_MAP",
                "{}"
            )
            val strConsProPurposeIDs =
                otSDKSharedPref.getString("OTT_CONSENTABLE_PARENT_GROUPS", "{}")
            val strSavedConsentLogData =
                otSDKSharedPref.getString("OTT_CONSENT_LOG_DATA", "{}")
            val strDefaultLogData =
                otSDKSharedPref.getString("OT_CL_DEFAULT_PAYLOAD", "{}")
            try {
                //Consent JSON Data
                val consentJSON = JSONObject(strSavedConsentData)
                //Internal Map
                val groupMap = JSONObject(strSavedGroupMap)
                //Primary Purpose Array
                val mPrimaryGroupArray = JSONArray(strConsProPurposeIDs)
                //Consent Log
                val consentLogJSON = JSONObject(strSavedConsentLogData)
                //Consent default log JSON Data
                val defaultLogJSON = JSONObject(strDefaultLogData)

                //Removes the purposes without toggles
                for (i in 0 until toggleSwitchConfig.length()) {
                    val purposeID = toggleSwitchConfig.getString(i)
                    removePurpose(consentJSON, groupMap, purposeID, mPrimaryGroupArray)
                    removeConsentPurpose(purposeID, consentLogJSON, defaultLogJSON)
                }

                //Removes the legitimate interest purposes and marks them as opted out in the consent log
                for (i in 0 until liConfiguredPurposes.length()) {
                    val purposeID = liConfiguredPurposes.getString(i)
                    removePurpose(consentJSON, groupMap, purposeID, mPrimaryGroupArray)
                    markLegIntOptOut(purposeID, consentLogJSON)
                }
                val prefsEdit = otSDKSharedPref.edit()
                prefsEdit.putString("OTT_CONSENT_STATUS", consentJSON.toString())
                prefsEdit.putString("OTT_INTERNAL_PURPOSE_GROUP_MAP", groupMap.toString())
                prefsEdit.putString("OTT_PARENT_GROUPS", mPrimaryGroupArray.toString())
                prefsEdit.putString("OTT_CONSENT_LOG_DATA", consentLogJSON.toString())
                prefsEdit.putString("OT_CL_DEFAULT_PAYLOAD", defaultLogJSON.toString())
                prefsEdit.apply()
            } catch (e: JSONException) {
                ConsentUtils.logExceptionText(
                    e,
                    StringBuilder("exception while removing no toggle purposes from saved Data "),
                    Log.ERROR,
                    "OneTrust"
                )
            }
        }

        @JvmStatic
        fun parseDomainInfo(
            domainDetails: SubGroup?,
            domainInfoJSON: JSONObject
        ) {
            if (domainInfoJSON.has("id")) {
                domainDetails!!.id = domainInfoJSON.optString("id")
            }
            if (domainInfoJSON.has("label")) {
                domainDetails!!.label = domainInfoJSON.optString("label")
            }
            if (domainInfoJSON.has("description")) {
                domainDetails!!.description =  domainInfoJSON.optString("description")
            }
            if (domainInfoJSON.has("status")) {
                domainDetails!!.status = domainInfoJSON.optString("status")
            }
            if (domainInfoJSON.has("newVersionAvailable")) {
                domainDetails!!.newVersionAvailable =
                    domainInfoJSON.optString("newVersionAvailable")
            }
            if (domainInfoJSON.has("type")) {
                domainDetails!!.type = domainInfoJSON.optString("type")
            }
            if (domainInfoJSON.has("consentLifeSpan")) {
                domainDetails!!.consentLifeSpan =
                    domainInfoJSON.optString("consentLifeSpan")
            }
            if (domainInfoJSON.has("version")) {
                domainDetails!!.version = domainInfoJSON.optString("version")
            }
            if (domainInfoJSON.has("userConsentStatus")) {
                domainDetails!!.userConsentStatus =
                    domainInfoJSON.optString("userConsentStatus")
            }
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun parseCustomPreferences(topicDetails: SubGroup?, topicJson: JSONObject) {
            val purposeOptionList: MutableList<DescriptionRecord>
            if (topicJson.has("customPreferences")) {
                purposeOptionList = ArrayList<DescriptionRecord>()
                val customPreferences = topicJson.getJSONArray("customPreferences")
                for (j in 0 until customPreferences.length()) {
                    val customPreference = DescriptionRecord()
                    val customPreferencesTopics = customPreferences.getJSONObject(j)
                    if (customPreferencesTopics.has("id")) {
                        customPreference.id = customPreferencesTopics.optString(
                            "id"
                        )
                    }
                    if (customPreferencesTopics.has("name")) {
                        customPreference.name =
                            customPreferencesTopics.optString("name")
                    }
                    if (customPreferencesTopics.has("description")) {
                        customPreference.description =
                            customPreferencesTopics.optString("description")
                    }
                    if (customPreferencesTopics.has("selectionType")) {
                        customPreference.selectionType =
                            customPreferencesTopics.optString("selectionType")
                    }
                    if (customPreferencesTopics.has("purposeId")) {
                        customPreferencesTopics.optString("purposeId")
                    }
                    if (customPreferencesTopics.has("customPreferenceOptions")) {
                        val purposeOptionsListFromJSON: MutableList<PurposeOptionsModel>
                        purposeOptionsListFromJSON = ArrayList<PurposeOptionsModel>()
                        val purposeOption = customPreferencesTopics.getJSONArray(
                            "customPreferenceOptions"
                        )
                        for (i in 0 until purposeOption.length()) {
                            val optionModel = PurposeOptionsModel()
                            val optionObject = purposeOption.getJSONObject(i)
                            if (optionObject.has("id")) {
                                optionModel.id = optionObject.optString("id")
                            }
                            if (optionObject.has("label")) {
                                optionModel.label =
                                    optionObject.optString("label")
                            }
                            if (optionObject.has("order")) {
                                optionModel.order =
                                    optionObject.optString("order")
                            }
                            if (optionObject.has("isDefault")) {
                                optionModel.isDefault =
                                    optionObject.optString("isDefault")
                            }
                            if (optionObject.has("canDelete")) {
                                optionModel.canDelete =
                                    optionObject.optString("canDelete")
                            }
                            if (optionObject.has("purposeOptionsId")) {
                                optionModel.purposeOptionId =
                                    optionObject.optString("purposeOptionsId")
                            }
                            if (optionObject.has("purposeId")) {
                                optionModel.purposeId =
                                    optionObject.optString("purposeId")
                            }
                            if (optionObject.has("userConsentStatus")) {
                                optionModel.userConsentStatus = optionObject.optString(
                                    "userConsentStatus"
                                )
                            }
                            if (optionObject.has("customPreferenceId")) {
                                optionModel.customPreferenceId =
                                    optionObject.optString("customPreferenceId")
                            }
                            purposeOptionsListFromJSON.add(optionModel)
                        }
                        customPreference.customPreferenceOptions = purposeOptionsListFromJSON
                    }
                    purposeOptionList.add(customPreference)
                }
                topicDetails!!.customPreferences = purposeOptionList
            }
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun parseTopics(topicDetails: SubGroup?, topicJson: JSONObject) {
            val purposeOptionList: MutableList<PlaylistRecord>
            if (topicJson.has("topics")) {
                purposeOptionList = ArrayList<PlaylistRecord>()
                val topics = topicJson.getJSONArray("topics")
                for (j in 0 until topics.length()) {
                    val topic = PlaylistRecord()
                    val topicObject = topics.getJSONObject(j)
                    if (topicObject.has("name")) {
                        topic.name = topicObject.optString("name")
                    }
                    if (topicObject.has("options")) {
                        val purposeOptionsListFromJSON: MutableList<PurposeOptionsModel>
                        purposeOptionsListFromJSON = ArrayList<PurposeOptionsModel>()
                        val purposeOption = topicObject.getJSONArray("options")
                        for (i in 0 until purposeOption.length()) {
                            val optionModel = PurposeOptionsModel()
                            val optionObject = purposeOption.getJSONObject(i)
                            if (optionObject.has("id")) {
                                optionModel.id =
                                    optionObject.optString("id")
                            }
                            if (optionObject.has("name")) {
                                optionModel.name =
                                    optionObject.optString("name")
                            }
                            if (optionObject.has("integrationKey")) {
                                optionModel.integrationKey =
                                    optionObject.optString(
                                        "integrationKey"
                                    )
                            }
                            if (optionObject.has("customPreferenceId")) {
                                optionModel.purposeOptionId =
                                    optionObject.optString("customPreferenceId")
                            }
                            if (optionObject.has("purposeId")) {
                                optionModel.purposeId =
                                    optionObject.optString("purposeId")
                            }
                            if (optionObject.has("userConsentStatus")) {
                                optionModel.userConsentStatus =
                                    optionObject.optString("userConsentStatus")
                            }
                            if (optionObject.has("purposeTopicId")) {
                                optionModel.purposeTopicId =
                                    optionObject.optString("purposeTopicId")
                            }
                            purposeOptionsListFromJSON.add(optionModel)
                        }
                        topic.options = purposeOptionsListFromJSON
                    }
                    purposeOptionList.add(topic)
                }
                topicDetails!!.topics = purposeOptionList
            }
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun applyConsentData(
            appContext: Context,
            otPublishersHeadlessSDK: OTPublishersHeadlessSDK,
            dataJSON: JSONObject
        ) {
            var oTJSON: JSONObject? = null
            var iabJSON: JSONObject? = null
            var googleJSON: JSONObject? = null
            if (dataJSON.has("otData")) {
                oTJSON = dataJSON.getJSONObject("otData")
            }
            if (dataJSON.has("vendorListData")) {
                val vendorListDataJSON = dataJSON.getJSONObject("vendorListData")
                if (vendorListDataJSON.has("iabData")) {
                    iabJSON = vendorListDataJSON.getJSONObject("iabData")
                }
                if (vendorListDataJSON.has("googleData")) {
                    googleJSON = vendorListDataJSON.getJSONObject("googleData")
                }
            }

            val otPreferenceUtils = appContext.getSharedPreferences(
                "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER",
                0
            )
            val activeProfileID = otPreferenceUtils.getString(
                "OT_ACTIVE_PROFILE_ID",
                ""
            )
            if (activeProfileID == null) {
                // If profile ID is not found then fetch generic profile key identifier
                var genericProfileID = otPreferenceUtils.getString(
                    "OT_GENERIC_PROFILE_IDENTIFIER",
                    null
                )
                if (StringUtils.isNullOrEmpty(genericProfileID)) {
                    genericProfileID = UUID.randomUUID().toString()
                    ConsentUtils.putPreference(
                        otPreferenceUtils,
                        "OT_GENERIC_PROFILE_IDENTIFIER",
                        genericProfileID
                    )
                }
                otPreferenceUtils.edit()
                    .putString("OT_ACTIVE_PROFILE_ID", genericProfileID!!.lowercase(Locale.US))
                    .apply()
            }
            if (oTJSON != null) {
                ConsentDataProcessor(appContext).processData(null,  oTJSON.toString(), null, null, otPublishersHeadlessSDK, false)
            }
            if (iabJSON != null) {
                IabParser(appContext).parseIabData(appContext,  iabJSON.toString())
            }
            if (googleJSON != null) {
                GoogleVendorParser.parseGoogleData(appContext, googleJSON.toString())
            }
        }

        @JvmStatic
        fun updateConsentMap(
            consentObject: JSONObject,
            consentMAP: String
        ): Boolean {
            if (!StringUtils.isNullOrEmpty(consentMAP)) {
                try {
                    val localCookieJSON = JSONObject(consentMAP)
                    val localCookieKeys = localCookieJSON.names() ?: return true
                    var key: String
                    for (i in 0 until localCookieKeys.length()) {
                        key = localCookieKeys.getString(i)
                        consentObject.put(key.lowercase(Locale.getDefault()), -1)
                    }
                } catch (e: JSONException) {
                  ConsentUtils.logPrefixedException( "checkAndUpdateConsentMap: ",e, Log.ERROR, "AppDataUtils")
                }
            }
            return false
        }

        @JvmStatic
        fun updateSamplingRate() {
            try {
                val calculatedSamplingRate =
                    com.bumptech.glide.e_2.v(com.amazon.aps.shared.a_2.for_ * 100000)
                com.amazon.aps.shared.a_2.case_ =
                    Random().nextInt(10000000) + 1 <=
                        calculatedSamplingRate
            } catch (sre: RuntimeException) {
                j_2.else_(
                    sre, "Unable to set the sampling rate "
                )
                com.amazon.aps.ads.c_2.if_.intValue()
                ApsLogLevel.Off.intValue()
            }
        }

        @JvmStatic
        fun sendCustomEvent(eventType: String?, eventData: String?) {
            com.amazon.aps.ads.c_2.do_()
            try {
                if (isApsReady()) {
                    // Construct metric event builder
                    val metricEventBuilder = com.amazon.aps.shared.metrics.a_2()
                    metricEventBuilder.for_ = "custom"
                    metricEventBuilder.do_ = eventType
                    if (eventData != null) {
                        metricEventBuilder.if_ = eventData
                    }
                    // Build metric event
                    val metricEvent = metricEventBuilder.do_()

                    if (metricEvent != null) {
                        val context = com.amazon.aps.shared.a_2.else_
                        if (com.amazon.aps.shared.util.c_2.new_ == null) {
                            com.amazon.aps.shared.util.c_2.new_ = com.amazon.aps.shared.util.c_2(context)
                        }
                        val requestSender = com.amazon.aps.shared.util.c_2.new_
                        // Send metric event
                        requestSender.if_(
                            com.amazon.aps.shared.a_2.new_,
                            com.amazon.aps.shared.a_2.try_,
                            metricEvent.toString()
                        )
                    }
                }
            } catch (e: RuntimeException) {
                com.amazon.aps.shared.a_2.if_(
                    APSEventSeverity.FATAL,
                    APSEventType.EXCEPTION,
                    "Error in sending the custom event",
                    e
                )
            }
        }

        @JvmStatic
        fun sendAdEvent(
            eventType: String?,
            metricEventBuilder: com.amazon.aps.shared.metrics.b
        ) {
            com.amazon.aps.ads.c_2.do_()
            try {
                if (!isApsReady()) {
                    return
                }
                val context = com.amazon.aps.shared.a_2.else_
                if (com.amazon.aps.shared.util.c_2.new_ == null) {
                    com.amazon.aps.shared.util.c_2.new_ = com.amazon.aps.shared.util.c_2(context)
                }
                val requestSender = com.amazon.aps.shared.util.c_2.new_

                // Construct ad event
                metricEventBuilder.if_(eventType)
                val adEvent = metricEventBuilder.do_()
                if (adEvent != null) {
                    // Send ad event
                    requestSender.if_(
                        com.amazon.aps.shared.a_2.new_,
                        com.amazon.aps.shared.a_2.try_,
                        adEvent.toString()
                    )
                }
            } catch (e: RuntimeException) {
                com.amazon.aps.shared.a_2.if_(
                    APSEventSeverity.FATAL,
                    APSEventType.EXCEPTION,
                    "Error sending the ad event",
                    e
                )
            }
        }

        @JvmStatic
        fun isApsReady(): Boolean {
            return (com.amazon.aps.shared.a_2.else_ != null
                && com.amazon.aps.shared.a_2.case_
                && !com.bumptech.glide.c_2.super_(com.amazon.aps.shared.a_2.try_)
                && !com.bumptech.glide.c_2.super_(com.amazon.aps.shared.a_2.new_))
        } GAP*/

        @JvmStatic
        fun toEventType(event: String?): EventType? = when (event) {
            null -> null
            "session" -> EventType.SESSION
            "screen" -> EventType.SCREEN
            "purchase" -> EventType.PURCHASE
            "change_property" -> EventType.CHANGE_PROPERTY
            "offer_screen" -> EventType.OFFER_SCREEN
            "reactivation_screen" -> EventType.REACTIVATION_SCREEN
            "internet_connection" -> EventType.INTERNET_CONNECTION
            "email" -> EventType.EMAIL
            "onboarding" -> EventType.ONBOARDING
            "auth" -> EventType.AUTH
            "ads" -> EventType.ADS
            "experiment" -> EventType.EXPERIMENT
            "billing" -> EventType.BILLING
            "gdpr_consent" -> EventType.GDPR_CONSENT
            "attribution" -> EventType.ATTRIBUTION
            "permission" -> EventType.PERMISSION
            "marketing" -> EventType.MARKETING
            "change_context" -> EventType.CHANGE_CONTEXT
            "custom" -> EventType.CUSTOM
            else -> EventType.CUSTOM
        }

        @JvmStatic
        fun billingStoreFor(store: String?): StoreIdentifier = when (store) {
            "google" -> BillingStore.GOOGLE
            "huawei" -> BillingStore.HUAWEI
            else -> store?.let { CustomBillingStore(store) } ?: BillingStore.GOOGLE
        }

        /**
         * Matches an ADS AdType to a BigFoot AdType.
         */
        @JvmStatic
        fun toAdType(type: com.brivirel.ads.advertiser.AdType): AdType = when (type) {
            com.brivirel.ads.advertiser.AdType.BANNER -> AdType.BANNER
            com.brivirel.ads.advertiser.AdType.NATIVE -> AdType.NATIVE
            com.brivirel.ads.advertiser.AdType.INTERSTITIAL -> AdType.INTERSTITIAL
            com.brivirel.ads.advertiser.AdType.REWARDED -> AdType.REWARD_VIDEO
            com.brivirel.ads.advertiser.AdType.APP_OPEN -> AdType.APP_OPEN
            else -> AdType.UNKNOWN
        }

    }

    fun toDate(time: Long?) = time?.let { Date(it) }
    fun toTimestamp(date: Date?) = date?.time

/*GAP     fun getTemplateType(otSDKSharedPref: AppPreferencesStore): String? {
        val ottype = otSDKSharedPref.getPreferences()
            .getString(
                "OT_TEMPLATE_TYPE",
                ""
            )
        return if (StringUtils.isNullOrEmpty(ottype)) "" else ottype
    } GAP*/

    fun isIab2Object(iabObject: JSONObject): Boolean {
        val iabType = iabObject.optString("IabType")
        return "IAB2".equals(iabType, ignoreCase = true)
                || "IAB2V2".equals(iabType, ignoreCase = true)
    }

    override fun getVerificationToTrack(result: VerificationResult): Verification? = findActiveVerification(result)

    // Prefers a valid or unverifiable subscription, then a valid or unverifiable in-app purchase
    fun findActiveVerification(result: VerificationResult): Verification? {
        val subscription = result.purchasesVerification?.subscriptions
            ?.sortedWith(ItemComparator(3))
            ?.firstOrNull {
                it.validationStatus == Status.VALID || it.validationStatus == Status.CANNOT_VERIFY
            }
        if (subscription != null) {
            return subscription
        }
        return result.purchasesVerification?.inapps
            ?.sortedWith(ItemComparator(3))
            ?.firstOrNull {
                it.validationStatus == Status.VALID || it.validationStatus == Status.CANNOT_VERIFY
            }
    }
}
