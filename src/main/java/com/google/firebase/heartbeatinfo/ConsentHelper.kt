package com.google.firebase.heartbeatinfo

import android.content.Context
import android.content.SharedPreferences
import android.graphics.PointF
import android.util.Log
import com.ads.config.global.ReportableEvent
//GAP(J) import com.amazon.aps.ads.model.ApsLogLevel
//GAP(J) import com.amazon.aps.shared.analytics.APSEventSeverity
//GAP(J) import com.amazon.aps.shared.analytics.APSEventType
//GAP(J) import com.annimon.stream.function.e_2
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
//GAP(J) import com.brivirel.scanner.sign.drawInstructors.PointCalculator
import com.dormevan.core.functional.EitherError
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.core.functional.Result2
import com.dormevan.pico.domain.entities.PicoError
//GAP(J) import com.google.android.exoplayer2.C
//GAP(J) import com.google.android.exoplayer2.extractor.ExtractorInput
//GAP(J) import com.google.android.exoplayer2.extractor.SeekMap
//GAP(J) import com.google.android.exoplayer2.extractor.ogg.OggSeeker
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
//GAP(J) import com.tonyodev.fetch2core.k_2
//GAP(J) import consent.sdk.internal.core.common.StringUtils
//GAP(J) import consent.sdk.internal.core.common.data.ConsentDataProcessor
//GAP(J) import app.prefs.split.AppPreferencesStore
import app.callbacks.ConsentUtils
//GAP(J) import consent.sdk.internal.core.common.util.GoogleVendorParser
//GAP(J) import app.callbacks.IabParser
//GAP(J) import app.model.DescriptionRecord
//GAP(J) import app.model.PlaylistRecord
//GAP(J) import app.model.PurposeOptionsModel
//GAP(J) import app.model.SubGroup
import app.consent.viewholder.ItemComparator
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.UUID
//GAP(J) import kotlin.jvm.internal.j_2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.opencv.core.Mat
import org.threeten.bp.temporal.TemporalAccessor
import org.threeten.bp.temporal.TemporalQueries
import org.threeten.bp.temporal.TemporalQuery

class ConsentHelper(): /*GAP(J) e_2<Any>, GAP(J)*/ TemporalQuery<Any?>, /*GAP(J) k_2, OggSeeker, GAP(J)*/
    VerificationAnalytics, /*GAP(J) PointCalculator, GAP(J)*/ AnalyticsTracker2, DetectStrategy {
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



//GAP(J)     override fun startSeek(position: Long) = Unit
//GAP(J)     override fun createSeekMap(): SeekMap {
//GAP(J)         return SeekMap.Unseekable(C.TIME_UNSET)
//GAP(J)     }
//GAP(J)     override fun goto_(): Boolean {
//GAP(J)         return false
//GAP(J)     }
//GAP(J)     override fun read(input: ExtractorInput): Long {
//GAP(J)         return -1L
//GAP(J)     }


    override fun detect(
        contours: ArrayList<*>?,
        image: Mat?,
        value: Double,
        flag: Boolean
    ): FloatArray? =null
    override fun getMinSize(): Int = 40
    override fun getThreshold(): Double = 0.1



//GAP(J)     override fun get(): Any = ArrayList<Any>()

//GAP(J)     override fun calculatePoint(
//GAP(J)         x1: Float,
//GAP(J)         y1: Float,
//GAP(J)         x2: Float,
//GAP(J)         y2: Float,
//GAP(J)         extra: Float
//GAP(J)     ) = PointF(
//GAP(J)         x2 / 2 - x1 / 2,
//GAP(J)         y2 / 2 - y1 / 2
//GAP(J)     )
    companion object {

//GAP(J)         @JvmStatic
//GAP(J)         fun mapErrorResult(helper: ConsentHelper, e: Result2): Result2 = when (e) {
//GAP(J)             is EitherError -> {
//GAP(J)                 val throwable = e.error as Throwable
//GAP(J)                 val error = com.dormevan.pico.domain.entities.PicoError(
//GAP(J)                     PicoError.Severity.CRITICAL,
//GAP(J)                     PicoError.Category.EVENT_REPOSITORY,
//GAP(J)                     PicoError.Domain.UNKNOWN,
//GAP(J)                     throwable.message,
//GAP(J)                     throwable
//GAP(J)                 )
//GAP(J)                 EitherError(error)
//GAP(J)             }
//GAP(J)             is EitherSuccess -> e
//GAP(J)         }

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
                for (i in 0 until purposeArray.length()) {
                    if (purposeID.lowercase(Locale.ENGLISH).equals(
                            purposeArray.getJSONObject(i).getString("Id")
                                .lowercase(
                                    Locale.ENGLISH
                                )
                        )
                    ) {
                        purposeArray.remove(i)
                    }
                    if (purposeID.lowercase(Locale.ENGLISH).equals(
                            purposeArray1.getJSONObject(i).getString("Id")
                                .lowercase(
                                    Locale.ENGLISH
                                )
                        )
                    ) {
                        purposeArray1.remove(i)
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
                for (j in 0 until mPrimaryGroupArray.length()) {
                    if (primaryGroup.equals(mPrimaryGroupArray.getString(j))) {
                        mPrimaryGroupArray.remove(j)
                    }
                }
            }
        }

//GAP(J)         @JvmStatic
//GAP(J)         fun removeNoToggleConsent(
//GAP(J)             otSDKSharedPref: SharedPreferences,
//GAP(J)             hasProfileSynced: Boolean,
//GAP(J)             toggleSwitchConfig: JSONArray,
//GAP(J)             liConfiguredPurposes: JSONArray,
//GAP(J)             mIsLegIntEnabled: Boolean
//GAP(J)         ) {
//GAP(J)             if (!hasProfileSynced || !mIsLegIntEnabled || com.google.android.material.shape.e_2.finally_(toggleSwitchConfig)) {
//GAP(J)                 OTLogger.do_(
//GAP(J)                     Log.DEBUG,
//GAP(J)                     "OneTrust",
//GAP(J)                     "No changes in purpose toggle configurations found"
//GAP(J)                 )
//GAP(J)                 return
//GAP(J)             }
//GAP(J)             val strSavedConsentData =
//GAP(J)                 otSDKSharedPref.getString("OTT_CONSENT_STATUS", "{}")
//GAP(J)             val strSavedGroupMap = otSDKSharedPref.getString(
//GAP(J)                 "OTT_INTERNAL_PURPOSE_GROUP_MAP",
//GAP(J)                 "{}"
//GAP(J)             )
//GAP(J)             val strConsProPurposeIDs =
//GAP(J)                 otSDKSharedPref.getString("OTT_CONSENTABLE_PARENT_GROUPS", "{}")
//GAP(J)             val strSavedConsentLogData =
//GAP(J)                 otSDKSharedPref.getString("OTT_CONSENT_LOG_DATA", "{}")
//GAP(J)             val strDefaultLogData =
//GAP(J)                 otSDKSharedPref.getString("OT_CL_DEFAULT_PAYLOAD", "{}")
//GAP(J)             try {
//GAP(J)                 //Consent JSON Data
//GAP(J)                 val consentJSON = JSONObject(strSavedConsentData)
//GAP(J)                 //Internal Map
//GAP(J)                 val groupMap = JSONObject(strSavedGroupMap)
//GAP(J)                 //Primary Purpose Array
//GAP(J)                 val mPrimaryGroupArray = JSONArray(strConsProPurposeIDs)
//GAP(J)                 //Consent Log
//GAP(J)                 val consentLogJSON = JSONObject(strSavedConsentLogData)
//GAP(J)                 //Consent default log JSON Data
//GAP(J)                 val defaultLogJSON = JSONObject(strDefaultLogData)

//GAP(J)                 //Removes the purposes without toggles
//GAP(J)                 for (i in 0 until toggleSwitchConfig.length()) {
//GAP(J)                     val purposeID = toggleSwitchConfig.getString(i)
//GAP(J)                     removePurpose(consentJSON, groupMap, purposeID, mPrimaryGroupArray)
//GAP(J)                     removeConsentPurpose(purposeID, consentLogJSON, defaultLogJSON)
//GAP(J)                 }

//GAP(J)                 //Removes the legitimate interest purposes and marks them as opted out in the consent log
//GAP(J)                 for (i in 0 until liConfiguredPurposes.length()) {
//GAP(J)                     val purposeID = liConfiguredPurposes.getString(i)
//GAP(J)                     removePurpose(consentJSON, groupMap, purposeID, mPrimaryGroupArray)
//GAP(J)                     markLegIntOptOut(purposeID, consentLogJSON)
//GAP(J)                 }
//GAP(J)                 val prefsEdit = otSDKSharedPref.edit()
//GAP(J)                 prefsEdit.putString("OTT_CONSENT_STATUS", consentJSON.toString())
//GAP(J)                 prefsEdit.putString("OTT_INTERNAL_PURPOSE_GROUP_MAP", groupMap.toString())
//GAP(J)                 prefsEdit.putString("OTT_PARENT_GROUPS", mPrimaryGroupArray.toString())
//GAP(J)                 prefsEdit.putString("OTT_CONSENT_LOG_DATA", consentLogJSON.toString())
//GAP(J)                 prefsEdit.putString("OT_CL_DEFAULT_PAYLOAD", defaultLogJSON.toString())
//GAP(J)                 prefsEdit.apply()
//GAP(J)             } catch (e: JSONException) {
//GAP(J)                 ConsentUtils.logExceptionText(
//GAP(J)                     e,
//GAP(J)                     StringBuilder("exception while removing no toggle purposes from saved Data "),
//GAP(J)                     Log.ERROR,
//GAP(J)                     "OneTrust"
//GAP(J)                 )
//GAP(J)             }
//GAP(J)         }

//GAP(J)         @JvmStatic
//GAP(J)         fun parseDomainInfo(
//GAP(J)             domainDetails: SubGroup?,
//GAP(J)             domainInfoJSON: JSONObject
//GAP(J)         ) {
//GAP(J)             if (domainInfoJSON.has("id")) {
//GAP(J)                 domainDetails!!.id = domainInfoJSON.optString("id")
//GAP(J)             }
//GAP(J)             if (domainInfoJSON.has("label")) {
//GAP(J)                 domainDetails!!.label = domainInfoJSON.optString("label")
//GAP(J)             }
//GAP(J)             if (domainInfoJSON.has("description")) {
//GAP(J)                 domainDetails!!.description =  domainInfoJSON.optString("description")
//GAP(J)             }
//GAP(J)             if (domainInfoJSON.has("status")) {
//GAP(J)                 domainDetails!!.status = domainInfoJSON.optString("status")
//GAP(J)             }
//GAP(J)             if (domainInfoJSON.has("newVersionAvailable")) {
//GAP(J)                 domainDetails!!.newVersionAvailable =
//GAP(J)                     domainInfoJSON.optString("newVersionAvailable")
//GAP(J)             }
//GAP(J)             if (domainInfoJSON.has("type")) {
//GAP(J)                 domainDetails!!.type = domainInfoJSON.optString("type")
//GAP(J)             }
//GAP(J)             if (domainInfoJSON.has("consentLifeSpan")) {
//GAP(J)                 domainDetails!!.consentLifeSpan =
//GAP(J)                     domainInfoJSON.optString("consentLifeSpan")
//GAP(J)             }
//GAP(J)             if (domainInfoJSON.has("version")) {
//GAP(J)                 domainDetails!!.version = domainInfoJSON.optString("version")
//GAP(J)             }
//GAP(J)             if (domainInfoJSON.has("userConsentStatus")) {
//GAP(J)                 domainDetails!!.userConsentStatus =
//GAP(J)                     domainInfoJSON.optString("userConsentStatus")
//GAP(J)             }
//GAP(J)         }

//GAP(J)         @JvmStatic
//GAP(J)         @Throws(JSONException::class)
//GAP(J)         fun parseCustomPreferences(topicDetails: SubGroup?, topicJson: JSONObject) {
//GAP(J)             val purposeOptionList: MutableList<DescriptionRecord>
//GAP(J)             if (topicJson.has("customPreferences")) {
//GAP(J)                 purposeOptionList = ArrayList<DescriptionRecord>()
//GAP(J)                 val customPreferences = topicJson.getJSONArray("customPreferences")
//GAP(J)                 for (j in 0 until customPreferences.length()) {
//GAP(J)                     val customPreference = DescriptionRecord()
//GAP(J)                     val customPreferencesTopics = customPreferences.getJSONObject(j)
//GAP(J)                     if (customPreferencesTopics.has("id")) {
//GAP(J)                         customPreference.id = customPreferencesTopics.optString(
//GAP(J)                             "id"
//GAP(J)                         )
//GAP(J)                     }
//GAP(J)                     if (customPreferencesTopics.has("name")) {
//GAP(J)                         customPreference.name =
//GAP(J)                             customPreferencesTopics.optString("name")
//GAP(J)                     }
//GAP(J)                     if (customPreferencesTopics.has("description")) {
//GAP(J)                         customPreference.description =
//GAP(J)                             customPreferencesTopics.optString("description")
//GAP(J)                     }
//GAP(J)                     if (customPreferencesTopics.has("selectionType")) {
//GAP(J)                         customPreference.selectionType =
//GAP(J)                             customPreferencesTopics.optString("selectionType")
//GAP(J)                     }
//GAP(J)                     if (customPreferencesTopics.has("purposeId")) {
//GAP(J)                         customPreferencesTopics.optString("purposeId")
//GAP(J)                     }
//GAP(J)                     if (customPreferencesTopics.has("customPreferenceOptions")) {
//GAP(J)                         val purposeOptionsListFromJSON: MutableList<PurposeOptionsModel>
//GAP(J)                         purposeOptionsListFromJSON = ArrayList<PurposeOptionsModel>()
//GAP(J)                         val purposeOption = customPreferencesTopics.getJSONArray(
//GAP(J)                             "customPreferenceOptions"
//GAP(J)                         )
//GAP(J)                         for (i in 0 until purposeOption.length()) {
//GAP(J)                             val optionModel = PurposeOptionsModel()
//GAP(J)                             val optionObject = purposeOption.getJSONObject(i)
//GAP(J)                             if (optionObject.has("id")) {
//GAP(J)                                 optionModel.id = optionObject.optString("id")
//GAP(J)                             }
//GAP(J)                             if (optionObject.has("label")) {
//GAP(J)                                 optionModel.label =
//GAP(J)                                     optionObject.optString("label")
//GAP(J)                             }
//GAP(J)                             if (optionObject.has("order")) {
//GAP(J)                                 optionModel.order =
//GAP(J)                                     optionObject.optString("order")
//GAP(J)                             }
//GAP(J)                             if (optionObject.has("isDefault")) {
//GAP(J)                                 optionModel.isDefault =
//GAP(J)                                     optionObject.optString("isDefault")
//GAP(J)                             }
//GAP(J)                             if (optionObject.has("canDelete")) {
//GAP(J)                                 optionModel.canDelete =
//GAP(J)                                     optionObject.optString("canDelete")
//GAP(J)                             }
//GAP(J)                             if (optionObject.has("purposeOptionsId")) {
//GAP(J)                                 optionModel.purposeOptionId =
//GAP(J)                                     optionObject.optString("purposeOptionsId")
//GAP(J)                             }
//GAP(J)                             if (optionObject.has("purposeId")) {
//GAP(J)                                 optionModel.purposeId =
//GAP(J)                                     optionObject.optString("purposeId")
//GAP(J)                             }
//GAP(J)                             if (optionObject.has("userConsentStatus")) {
//GAP(J)                                 optionModel.userConsentStatus = optionObject.optString(
//GAP(J)                                     "userConsentStatus"
//GAP(J)                                 )
//GAP(J)                             }
//GAP(J)                             if (optionObject.has("customPreferenceId")) {
//GAP(J)                                 optionModel.customPreferenceId =
//GAP(J)                                     optionObject.optString("customPreferenceId")
//GAP(J)                             }
//GAP(J)                             purposeOptionsListFromJSON.add(optionModel)
//GAP(J)                         }
//GAP(J)                         customPreference.customPreferenceOptions = purposeOptionsListFromJSON
//GAP(J)                     }
//GAP(J)                     purposeOptionList.add(customPreference)
//GAP(J)                 }
//GAP(J)                 topicDetails!!.customPreferences = purposeOptionList
//GAP(J)             }
//GAP(J)         }

//GAP(J)         @JvmStatic
//GAP(J)         @Throws(JSONException::class)
//GAP(J)         fun parseTopics(topicDetails: SubGroup?, topicJson: JSONObject) {
//GAP(J)             val purposeOptionList: MutableList<PlaylistRecord>
//GAP(J)             if (topicJson.has("topics")) {
//GAP(J)                 purposeOptionList = ArrayList<PlaylistRecord>()
//GAP(J)                 val topics = topicJson.getJSONArray("topics")
//GAP(J)                 for (j in 0 until topics.length()) {
//GAP(J)                     val topic = PlaylistRecord()
//GAP(J)                     val topicObject = topics.getJSONObject(j)
//GAP(J)                     if (topicObject.has("name")) {
//GAP(J)                         topic.name = topicObject.optString("name")
//GAP(J)                     }
//GAP(J)                     if (topicObject.has("options")) {
//GAP(J)                         val purposeOptionsListFromJSON: MutableList<PurposeOptionsModel>
//GAP(J)                         purposeOptionsListFromJSON = ArrayList<PurposeOptionsModel>()
//GAP(J)                         val purposeOption = topicObject.getJSONArray("options")
//GAP(J)                         for (i in 0 until purposeOption.length()) {
//GAP(J)                             val optionModel = PurposeOptionsModel()
//GAP(J)                             val optionObject = purposeOption.getJSONObject(i)
//GAP(J)                             if (optionObject.has("id")) {
//GAP(J)                                 optionModel.id =
//GAP(J)                                     optionObject.optString("id")
//GAP(J)                             }
//GAP(J)                             if (optionObject.has("name")) {
//GAP(J)                                 optionModel.name =
//GAP(J)                                     optionObject.optString("name")
//GAP(J)                             }
//GAP(J)                             if (optionObject.has("integrationKey")) {
//GAP(J)                                 optionModel.integrationKey =
//GAP(J)                                     optionObject.optString(
//GAP(J)                                         "integrationKey"
//GAP(J)                                     )
//GAP(J)                             }
//GAP(J)                             if (optionObject.has("customPreferenceId")) {
//GAP(J)                                 optionModel.purposeOptionId =
//GAP(J)                                     optionObject.optString("customPreferenceId")
//GAP(J)                             }
//GAP(J)                             if (optionObject.has("purposeId")) {
//GAP(J)                                 optionModel.purposeId =
//GAP(J)                                     optionObject.optString("purposeId")
//GAP(J)                             }
//GAP(J)                             if (optionObject.has("userConsentStatus")) {
//GAP(J)                                 optionModel.userConsentStatus =
//GAP(J)                                     optionObject.optString("userConsentStatus")
//GAP(J)                             }
//GAP(J)                             if (optionObject.has("purposeTopicId")) {
//GAP(J)                                 optionModel.purposeTopicId =
//GAP(J)                                     optionObject.optString("purposeTopicId")
//GAP(J)                             }
//GAP(J)                             purposeOptionsListFromJSON.add(optionModel)
//GAP(J)                         }
//GAP(J)                         topic.options = purposeOptionsListFromJSON
//GAP(J)                     }
//GAP(J)                     purposeOptionList.add(topic)
//GAP(J)                 }
//GAP(J)                 topicDetails!!.topics = purposeOptionList
//GAP(J)             }
//GAP(J)         }

//GAP(J)         @JvmStatic
//GAP(J)         @Throws(JSONException::class)
//GAP(J)         fun applyConsentData(
//GAP(J)             appContext: Context,
//GAP(J)             otPublishersHeadlessSDK: OTPublishersHeadlessSDK,
//GAP(J)             dataJSON: JSONObject
//GAP(J)         ) {
//GAP(J)             var oTJSON: JSONObject? = null
//GAP(J)             var iabJSON: JSONObject? = null
//GAP(J)             var googleJSON: JSONObject? = null
//GAP(J)             if (dataJSON.has("otData")) {
//GAP(J)                 oTJSON = dataJSON.getJSONObject("otData")
//GAP(J)             }
//GAP(J)             if (dataJSON.has("vendorListData")) {
//GAP(J)                 val vendorListDataJSON = dataJSON.getJSONObject("vendorListData")
//GAP(J)                 if (vendorListDataJSON.has("iabData")) {
//GAP(J)                     iabJSON = vendorListDataJSON.getJSONObject("iabData")
//GAP(J)                 }
//GAP(J)                 if (vendorListDataJSON.has("googleData")) {
//GAP(J)                     googleJSON = vendorListDataJSON.getJSONObject("googleData")
//GAP(J)                 }
//GAP(J)             }

//GAP(J)             val otPreferenceUtils = appContext.getSharedPreferences(
//GAP(J)                 "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER",
//GAP(J)                 0
//GAP(J)             )
//GAP(J)             val activeProfileID = otPreferenceUtils.getString(
//GAP(J)                 "OT_ACTIVE_PROFILE_ID",
//GAP(J)                 ""
//GAP(J)             )
//GAP(J)             if (activeProfileID == null) {
//GAP(J)                 // If profile ID is not found then fetch generic profile key identifier
//GAP(J)                 var genericProfileID = otPreferenceUtils.getString(
//GAP(J)                     "OT_GENERIC_PROFILE_IDENTIFIER",
//GAP(J)                     null
//GAP(J)                 )
//GAP(J)                 if (StringUtils.isNullOrEmpty(genericProfileID)) {
//GAP(J)                     genericProfileID = UUID.randomUUID().toString()
//GAP(J)                     ConsentUtils.putPreference(
//GAP(J)                         otPreferenceUtils,
//GAP(J)                         "OT_GENERIC_PROFILE_IDENTIFIER",
//GAP(J)                         genericProfileID
//GAP(J)                     )
//GAP(J)                 }
//GAP(J)                 otPreferenceUtils.edit()
//GAP(J)                     .putString("OT_ACTIVE_PROFILE_ID", genericProfileID!!.lowercase(Locale.US))
//GAP(J)                     .apply()
//GAP(J)             }
//GAP(J)             if (oTJSON != null) {
//GAP(J)                 ConsentDataProcessor(appContext).processData(null,  oTJSON.toString(), null, null, otPublishersHeadlessSDK, false)
//GAP(J)             }
//GAP(J)             if (iabJSON != null) {
//GAP(J)                 IabParser(appContext).parseIabData(appContext,  iabJSON.toString())
//GAP(J)             }
//GAP(J)             if (googleJSON != null) {
//GAP(J)                 GoogleVendorParser.parseGoogleData(appContext, googleJSON.toString())
//GAP(J)             }
//GAP(J)         }

//GAP(J)         @JvmStatic
//GAP(J)         fun updateConsentMap(
//GAP(J)             consentObject: JSONObject,
//GAP(J)             consentMAP: String
//GAP(J)         ): Boolean {
//GAP(J)             if (!StringUtils.isNullOrEmpty(consentMAP)) {
//GAP(J)                 try {
//GAP(J)                     val localCookieJSON = JSONObject(consentMAP)
//GAP(J)                     val localCookieKeys = localCookieJSON.names() ?: return true
//GAP(J)                     var key: String
//GAP(J)                     for (i in 0 until localCookieKeys.length()) {
//GAP(J)                         key = localCookieKeys.getString(i)
//GAP(J)                         consentObject.put(key.lowercase(Locale.getDefault()), -1)
//GAP(J)                     }
//GAP(J)                 } catch (e: JSONException) {
//GAP(J)                   ConsentUtils.logPrefixedException( "checkAndUpdateConsentMap: ",e, Log.ERROR, "AppDataUtils")
//GAP(J)                 }
//GAP(J)             }
//GAP(J)             return false
//GAP(J)         }

//GAP(J)         @JvmStatic
//GAP(J)         fun updateSamplingRate() {
//GAP(J)             try {
//GAP(J)                 val calculatedSamplingRate =
//GAP(J)                     com.bumptech.glide.e_2.v(com.amazon.aps.shared.a_2.for_ * 100000)
//GAP(J)                 com.amazon.aps.shared.a_2.case_ =
//GAP(J)                     Random().nextInt(10000000) + 1 <=
//GAP(J)                         calculatedSamplingRate
//GAP(J)             } catch (sre: RuntimeException) {
//GAP(J)                 j_2.else_(
//GAP(J)                     sre, "Unable to set the sampling rate "
//GAP(J)                 )
//GAP(J)                 com.amazon.aps.ads.c_2.if_.intValue()
//GAP(J)                 ApsLogLevel.Off.intValue()
//GAP(J)             }
//GAP(J)         }

//GAP(J)         @JvmStatic
//GAP(J)         fun sendCustomEvent(eventType: String?, eventData: String?) {
//GAP(J)             com.amazon.aps.ads.c_2.do_()
//GAP(J)             try {
//GAP(J)                 if (isApsReady()) {
//GAP(J)                     // Construct metric event builder
//GAP(J)                     val metricEventBuilder = com.amazon.aps.shared.metrics.a_2()
//GAP(J)                     metricEventBuilder.for_ = "custom"
//GAP(J)                     metricEventBuilder.do_ = eventType
//GAP(J)                     if (eventData != null) {
//GAP(J)                         metricEventBuilder.if_ = eventData
//GAP(J)                     }
//GAP(J)                     // Build metric event
//GAP(J)                     val metricEvent = metricEventBuilder.do_()

//GAP(J)                     if (metricEvent != null) {
//GAP(J)                         val context = com.amazon.aps.shared.a_2.else_
//GAP(J)                         if (com.amazon.aps.shared.util.c_2.new_ == null) {
//GAP(J)                             com.amazon.aps.shared.util.c_2.new_ = com.amazon.aps.shared.util.c_2(context)
//GAP(J)                         }
//GAP(J)                         val requestSender = com.amazon.aps.shared.util.c_2.new_
//GAP(J)                         // Send metric event
//GAP(J)                         requestSender.if_(
//GAP(J)                             com.amazon.aps.shared.a_2.new_,
//GAP(J)                             com.amazon.aps.shared.a_2.try_,
//GAP(J)                             metricEvent.toString()
//GAP(J)                         )
//GAP(J)                     }
//GAP(J)                 }
//GAP(J)             } catch (e: RuntimeException) {
//GAP(J)                 com.amazon.aps.shared.a_2.if_(
//GAP(J)                     APSEventSeverity.FATAL,
//GAP(J)                     APSEventType.EXCEPTION,
//GAP(J)                     "Error in sending the custom event",
//GAP(J)                     e
//GAP(J)                 )
//GAP(J)             }
//GAP(J)         }

//GAP(J)         @JvmStatic
//GAP(J)         fun sendAdEvent(
//GAP(J)             eventType: String?,
//GAP(J)             metricEventBuilder: com.amazon.aps.shared.metrics.b
//GAP(J)         ) {
//GAP(J)             com.amazon.aps.ads.c_2.do_()
//GAP(J)             try {
//GAP(J)                 if (!isApsReady()) {
//GAP(J)                     return
//GAP(J)                 }
//GAP(J)                 val context = com.amazon.aps.shared.a_2.else_
//GAP(J)                 if (com.amazon.aps.shared.util.c_2.new_ == null) {
//GAP(J)                     com.amazon.aps.shared.util.c_2.new_ = com.amazon.aps.shared.util.c_2(context)
//GAP(J)                 }
//GAP(J)                 val requestSender = com.amazon.aps.shared.util.c_2.new_

//GAP(J)                 // Construct ad event
//GAP(J)                 metricEventBuilder.if_(eventType)
//GAP(J)                 val adEvent = metricEventBuilder.do_()
//GAP(J)                 if (adEvent != null) {
//GAP(J)                     // Send ad event
//GAP(J)                     requestSender.if_(
//GAP(J)                         com.amazon.aps.shared.a_2.new_,
//GAP(J)                         com.amazon.aps.shared.a_2.try_,
//GAP(J)                         adEvent.toString()
//GAP(J)                     )
//GAP(J)                 }
//GAP(J)             } catch (e: RuntimeException) {
//GAP(J)                 com.amazon.aps.shared.a_2.if_(
//GAP(J)                     APSEventSeverity.FATAL,
//GAP(J)                     APSEventType.EXCEPTION,
//GAP(J)                     "Error sending the ad event",
//GAP(J)                     e
//GAP(J)                 )
//GAP(J)             }
//GAP(J)         }

//GAP(J)         @JvmStatic
//GAP(J)         fun isApsReady(): Boolean {
//GAP(J)             return (com.amazon.aps.shared.a_2.else_ != null
//GAP(J)                 && com.amazon.aps.shared.a_2.case_
//GAP(J)                 && !com.bumptech.glide.c_2.super_(com.amazon.aps.shared.a_2.try_)
//GAP(J)                 && !com.bumptech.glide.c_2.super_(com.amazon.aps.shared.a_2.new_))
//GAP(J)         }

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

//GAP(J)     fun getTemplateType(otSDKSharedPref: AppPreferencesStore): String? {
//GAP(J)         val ottype = otSDKSharedPref.getPreferences()
//GAP(J)             .getString(
//GAP(J)                 "OT_TEMPLATE_TYPE",
//GAP(J)                 ""
//GAP(J)             )
//GAP(J)         return if (StringUtils.isNullOrEmpty(ottype)) "" else ottype
//GAP(J)     }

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
