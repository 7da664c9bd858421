/*
 * Builds a GPP US National consent string from stored server data and consent lookups, and
 * broadcasts changed consent statuses within the app. computeUsNationalString checks the GPP and
 * template flags, calls getGppString, and saves a non-empty result to the default shared
 * preferences. getGppString parses OT_GPP_SERVER_DATA, resolves each category id through an a_2
 * instance, turns the values into binary text with BinaryStrings, and passes the keyed map through
 * u.for_ to ConsentMapEncoder. broadcastChangedConsents keeps only the incoming ids found in the
 * stored group object and calls sendConsentBroadcast for each one.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.StringUtils;
import app.gpp.BinaryStrings;
import app.gpp.ConsentMapEncoder;
import app.gpp.GppDataStorage;
import app.prefs.split.AppPreferencesStore;
import app.prefs.split.DualPreferences;

import com.google.common.reflect.u;
import com.google.mlkit.common.internal.model.a_2;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class GppStringHandler {

    /**
     * Supplies the preference stores, the a_2 lookup source and the broadcast sender for every
     * method here.
     */
    public final Context context;

    public GppStringHandler(Context mContext) {
        this.context = mContext;
    }

    //Computes the GPP US National string from consent choices and stores it
    public final void computeUsNationalString() {

        // Any exception is caught and only logged, including a JSONException thrown by
        // getGppString, so callers never see a failure.
        try {
            AppPreferencesStore appPreferencesStore = new AppPreferencesStore(context, 0);
            AppPreferencesStore gppPreferencesStore = new AppPreferencesStore(context, 0);
            new GppDataStorage(context);

            // check if gpp is enabled
            if (gppPreferencesStore.preferences().getBoolean("OT_GPP_IS_ENABLED", false)) {
                String templateType = appPreferencesStore.preferences().getString("OT_TEMPLATE_TYPE", "");
                if (StringUtils.isEmpty(templateType)) {
                    templateType = "";
                }

                // When this flag is set, it overrides the stored template type, so the US National
                // string is built whatever OT_TEMPLATE_TYPE holds.
                boolean enableUsnationalStrings = appPreferencesStore.preferences().getBoolean("OT_USE_GPP_USNATIONAL", false);
                if (enableUsnationalStrings) {
                    templateType = "USNATIONAL";
                }

                // if template type is us national
                if ("USNATIONAL".equalsIgnoreCase(templateType)) {
                    String gppString = getGppString();
                    OTLogger.do_(4, "OneTrust", "Gpp - US NATIONAL String : " + gppString);
                    // An empty result keeps any previously stored IABGPP_7_String. apply() writes
                    // in the background rather than blocking.
                    if (!StringUtils.isEmpty(gppString)) {
                        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("IABGPP_7_String", gppString).apply();
                    }
                }
            }

        } catch (Exception ex) {
            OTLogger.do_(6, "OneTrust", "computeUSNationalString failed:" + ex);
        }
    }

    /**
     * This function will iterate through the changed consents.
     * If any of the changed consents values are present, send a broadcast with its appropriate id
     * and status
     *
     * @param changedConsents - a map of changed consent object ids associated with its new status
     *                        Key = consent object id, Value = status
     */
    public final void broadcastChangedConsents(JSONObject changedConsents) {
        // We need to loop through each, because we need to make sure that given object
        // id is present in the stored group id object, if it is we will broadcast it out with the
        // appropriate id to broadcast it with.
        SharedPreferences otDefaultUserSP = context.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", Context.MODE_PRIVATE);
        SharedPreferences headlessSP = ConsentUtils.getPreferences(context);

        boolean isMultiProfileEnabled = ConsentUtils.getBooleanPref(false, headlessSP,
                "OT_ENABLE_MULTI_PROFILE");

        DualPreferences dualPreferences = null;
        // With multi-profile on, reads go through a DualPreferences bound to the active profile
        // id, which defaults to "" when none is saved; otherwise the default-user store is read
        // directly.
        if (isMultiProfileEnabled) {
            String savedProfileId = otDefaultUserSP.getString("OT_ACTIVE_PROFILE_ID" , "");
            dualPreferences = new DualPreferences(context, otDefaultUserSP, savedProfileId);
        }
        SharedPreferences otSp = isMultiProfileEnabled ? dualPreferences : otDefaultUserSP;
        String consentGroups = otSp.getString("OT_GROUP_ID_OBJECT", "");

        // Without a stored group object, no id can be matched, so the method returns before any
        // broadcast.
        if(StringUtils.isEmpty(consentGroups)){
            return;
        }

        try{
            JSONObject OT_GROUP_ID_OBJECT = new JSONObject(consentGroups);
            // getInt throws for a value that is not numeric. That ends the loop in the catch
            // below, so later keys are skipped, while broadcasts already sent for earlier keys
            // stay sent.
            Iterator<String> keys = changedConsents.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                int status = changedConsents.getInt(key);

                // Ids absent from the stored group object are ignored silently.
                if (OT_GROUP_ID_OBJECT.has(key)) {
                    sendConsentBroadcast(key, status);
                }
            }
        } catch (JSONException jsonException) {
            OTLogger.do_(6, "OTConsentChanges", "error in broadcasting status. err = " + jsonException.getMessage()
                    + " changedConsents = " + changedConsents.toString());
        }
    }


    public final String getGppString() throws JSONException {

        AppPreferencesStore appPreferencesStore = new AppPreferencesStore(context, 0);
        new GppDataStorage(context);
        // Missing server data yields an empty object below, which has no categoryIds, so the
        // method returns "".
        String serverGppData = appPreferencesStore.preferences().getString("OT_GPP_SERVER_DATA", "");
        JSONObject gppData = new JSONObject();

        // A parse failure is logged and gppData stays an empty object, which leads to the same ""
        // result instead of an exception.
        try {
            if(!StringUtils.isEmpty(serverGppData)) {
                gppData = new JSONObject(serverGppData);
            }
        } catch (JSONException e) {
            ConsentUtils.logPrefixedException("GPPStringHandlergetGppData failed :", e, 6, "OneTrust");
        }

        if(!gppData.has("categoryIds")){
            return "";
        }

        // getJSONObject throws when categoryIds is not a JSON object, and that JSONException goes
        // up to the caller.
        JSONObject categoryIds = gppData.getJSONObject("categoryIds");
        JSONObject gppGeneralInfo = new JSONObject();
        if(gppData.has("general")){
            // When e_2.package__2 returns true for the general object, an empty object is used
            // instead, so every optBoolean and optString below falls back to false or "".
            gppGeneralInfo =  com.google.android.material.shape.e_2.package__2(gppData.getJSONObject("general")) ? new JSONObject() : gppData.getJSONObject("general");
        }
        // When e_2.package__2 returns true for categoryIds, no string is built.
        if(com.google.android.material.shape.e_2.package__2(categoryIds)){
           return "";
        }

        boolean mSPAEnabled;
        String mspaOptionMode;

        // Each category key is looked up by its id, with optString giving "" for a missing key.
        // public_ results feed the notice fields and new_ results feed the opt-out and consent
        // fields.
        a_2 configSources = new a_2(context,3);
        //Fetch consents for binary CMP keys
        boolean sharingNotice = configSources.public_(categoryIds.optString("sharePI"));
        boolean saleOptOutNotice = configSources.public_(categoryIds.optString("salePI"));
        boolean targetingAdNotice = configSources.public_(categoryIds.optString("targetedAd"));

        //Fetch consents for non-binary CMP keys
        int saleOptOut = configSources.new_(categoryIds.optString("salePI"));
        int sharingOptOut = configSources.new_(categoryIds.optString("sharePI"));
        int targetOptOut = configSources.new_(categoryIds.optString("targetedAd"));
        int personalData = configSources.new_(categoryIds.optString("personalData"));

        int knownChildSellConsent = 0;
        int knownChildSensitiveDataConsent = 0;
        // The child fields stay 0 unless the general object sets knownChildApplicable to true.
        if ( gppGeneralInfo.optBoolean("knownChildApplicable")) {
            //Fetch the consent info required for fields falling under KnownChildData section
            knownChildSellConsent = configSources.new_(categoryIds.optString("personalDataConsentAboveAge"));
            knownChildSensitiveDataConsent = configSources.new_(categoryIds.optString("personalDataConsentBelowAge"));
        }

        //For Known Child Data
        HashMap<String, Integer> knownChildFieldsMap = new HashMap<>();
        knownChildFieldsMap.put("knownChildSell", knownChildSellConsent);
        knownChildFieldsMap.put("knownChildShare", knownChildSensitiveDataConsent);
        StringBuilder knownChildDataConsentFromMap = new StringBuilder();
        // The array fixes the order of concatenation, sell before share, and both keys were just
        // put with non-null values. Each contributes toPaddedBinary(value, 2).
        String[] knownChildFields = {"knownChildSell", "knownChildShare"};
        for (int i = 0; i < knownChildFields.length; i++) {
            Integer consent = knownChildFieldsMap.get(knownChildFields[i]);
            if (consent != null) {
                knownChildDataConsentFromMap.append(BinaryStrings.toPaddedBinary(consent.intValue(), 2));
            }
        }

        int race = 0;
        int religion = 0;
        int health = 0;
        int sexualOrientation = 0;
        int communication = 0;
        int sensitivePI = 0;
        int immigration = 0;
        int genetic = 0;
        int sensitiveSI = 0;
        int biometric = 0;
        int unionMembership = 0;
        int geolocation = 0;

        // All twelve sensitive categories stay 0 unless sensitiveDataProcessApplicable is true in
        // the general object.
        if ( gppGeneralInfo.optBoolean("sensitiveDataProcessApplicable")) {
            // fetch permission for SDP - Sensitive Data Processing (section) field
            race = configSources.new_(categoryIds.optString("race"));
            religion = configSources.new_(categoryIds.optString("religion"));
            health = configSources.new_(categoryIds.optString("health"));
            sexualOrientation = configSources.new_(categoryIds.optString("sexualOrientation"));
            communication = configSources.new_(categoryIds.optString("communication"));
            sensitivePI = configSources.new_(categoryIds.optString("sensitivePI"));
            immigration = configSources.new_(categoryIds.optString("immigration"));
            genetic = configSources.new_(categoryIds.optString("genetic"));
            sensitiveSI = configSources.new_(categoryIds.optString("sensitiveSI"));
            biometric = configSources.new_(categoryIds.optString("biometric"));
            unionMembership = configSources.new_(categoryIds.optString("unionMembership"));
            geolocation = configSources.new_(categoryIds.optString("geolocation"));
        }

        //For SDP - Sensitive Data Processing (Section fields)
        HashMap<String, Integer> sensitiveDataProcessingFieldsMap = new HashMap<>();
        // SDP1, SDP2 - Racial or ethnic origin  Religious or philosophical beliefs
        ConsentUtils.putTwoInts(race, sensitiveDataProcessingFieldsMap, "sdp1", religion, "sdp2");
        // SDP3, SDP4 - Health  Sexual Orientation
        ConsentUtils.putTwoInts(health, sensitiveDataProcessingFieldsMap, "sdp3", sexualOrientation, "sdp4");
        // SDP5, SDP6 - Immigration  Genetic
        ConsentUtils.putTwoInts(immigration, sensitiveDataProcessingFieldsMap, "sdp5", genetic, "sdp6");
        // SDP7, SDP8 - Biometric  Geolocation
        ConsentUtils.putTwoInts(biometric, sensitiveDataProcessingFieldsMap, "sdp7", geolocation, "sdp8");
        //SDP9, SDP10 - Sensitive PI,  Sensitive SI
        ConsentUtils.putTwoInts(sensitivePI, sensitiveDataProcessingFieldsMap, "sdp9", sensitiveSI, "sdp10");
        //SDP11, SDP12 -     Union Membership, Communication
        ConsentUtils.putTwoInts(unionMembership, sensitiveDataProcessingFieldsMap, "sdp11", communication, "sdp12");

        //Generate a StringBuilder using the inputMap
        StringBuilder sensitiveDataProcessingFields = a_2.goto_(sensitiveDataProcessingFieldsMap, new String[]{"sdp1", "sdp2", "sdp3", "sdp4", "sdp5", "sdp6", "sdp7", "sdp8", "sdp9", "sdp10", "sdp11", "sdp12"});
        // One flag is derived for both sensitive-data notice fields: if the text built from the
        // twelve SDP values contains the character 1 anywhere, the flag is 1, and otherwise it is
        // 0.
        int sensitiveDataConsent  = sensitiveDataProcessingFields.toString().contains("1") ? 1 : 0;

        // Fetch value of MSPA - Multi State Privacy Agreement fields
        mSPAEnabled = gppGeneralInfo.optBoolean("isMSPAEnabled");
        // mspaCovered depends only on isMSPAEnabled, while the two mode fields keep their initial
        // 0 unless the condition below holds.
        int mspaCovered      = a_2.case_(mSPAEnabled);
        int mspaOptOutMode = 0;
        int mspaServiceProvMode = 0;

        // The assignment sits inside the condition, so mspaOptionMode is read only when MSPA is
        // enabled. An empty mode leaves both mode fields at 0.
        if(mSPAEnabled && !StringUtils.isEmpty(mspaOptionMode = gppGeneralInfo.optString("mspaOptionMode"))) {
            // The comparison is exact and case-sensitive. For "Opt-Out", the opt-out mode gets
            // case_(true) and the service-provider mode gets case_(false). For "opt-out" or any
            // other text, the two are swapped.
            boolean isOptOut = "Opt-Out".equals(mspaOptionMode);
            mspaOptOutMode = a_2.case_(isOptOut);
            mspaServiceProvMode = a_2.case_(!isOptOut);
        }

        HashMap<String,String> activeConsentGPPMap = new HashMap<>();
        // The version is the constant 1 rendered with width 6, while the other numeric fields use
        // width 2.
        activeConsentGPPMap.put("Version", BinaryStrings.toPaddedBinary(1, 6));
        activeConsentGPPMap.put("sharingNotice", BinaryStrings.toPaddedBinary(sharingNotice?1:0,2));
        activeConsentGPPMap.put("saleOptOutNotice", BinaryStrings.toPaddedBinary(saleOptOutNotice?1:0,2));
        activeConsentGPPMap.put("sharingOptOutNotice", BinaryStrings.toPaddedBinary(sharingNotice?1:0,2));
        activeConsentGPPMap.put("targetingAdNotice", BinaryStrings.toPaddedBinary(targetingAdNotice?1:0,2));
        // The processing notice and the limit notice both come from the same sensitiveDataConsent
        // flag, so they always hold equal values.
        activeConsentGPPMap.put("sensitiveDataProcessingNotice", BinaryStrings.toPaddedBinary(sensitiveDataConsent,2));
        activeConsentGPPMap.put("sensitiveDataLimitNotice", BinaryStrings.toPaddedBinary(sensitiveDataConsent,2));
        activeConsentGPPMap.put("saleOptOut", BinaryStrings.toPaddedBinary(saleOptOut,2));
        activeConsentGPPMap.put("sharingOptOut", BinaryStrings.toPaddedBinary(sharingOptOut,2));
        activeConsentGPPMap.put("targetOptOut", BinaryStrings.toPaddedBinary(targetOptOut,2));
        activeConsentGPPMap.put("personalData", BinaryStrings.toPaddedBinary(personalData,2));
        // These two entries hold text already concatenated above. Unlike the other fields, they
        // are not passed through toPaddedBinary here.
        activeConsentGPPMap.put("knownChildApplicable", knownChildDataConsentFromMap.toString());
        activeConsentGPPMap.put("sensitiveDataOptOut", sensitiveDataProcessingFields.toString());
        activeConsentGPPMap.put("mspaCovered", BinaryStrings.toPaddedBinary(mspaCovered, 2));
        activeConsentGPPMap.put("mspaOptOutMode", BinaryStrings.toPaddedBinary(mspaOptOutMode, 2));
        activeConsentGPPMap.put("mspaServiceProvMode", BinaryStrings.toPaddedBinary(mspaServiceProvMode, 2));

        // The map holds sixteen entries, and the key array names the same sixteen keys. The array
        // order differs from the order of the puts above, and a HashMap keeps no order of its own.
        return ConsentMapEncoder.encode(u.for_(activeConsentGPPMap, new String[]{"Version", "sharingNotice", "saleOptOutNotice", "sharingOptOutNotice", "targetingAdNotice",
                "sensitiveDataProcessingNotice", "sensitiveDataLimitNotice", "saleOptOut", "sharingOptOut", "targetOptOut", "sensitiveDataOptOut", "knownChildApplicable",
                "personalData", "mspaCovered", "mspaOptOutMode", "mspaServiceProvMode"}));
    }

    /**
     * Send a broadcast message with the appropriate consent id that was changed
     * an the new status of the id.
     *
     * @param consentObjectId - consent object id to broadcast
     * @param status  - updated status of object id to broadcast
     */
    public final void sendConsentBroadcast(String consentObjectId, int status) {
        OTLogger.do_(4, "OTConsentChanges", "Sending " + consentObjectId + " broadcast, value = " + status );
        // The consent object id is used as the broadcast action, so receivers subscribe per id and
        // read the new status from the OTT_EVENT_STATUS extra.
        Intent consentChangedIntent = new Intent(consentObjectId);
        consentChangedIntent.putExtra("OTT_EVENT_STATUS", status);
        // Setting the package limits delivery to receivers in this application's own package.
        consentChangedIntent.setPackage(context.getApplicationContext().getPackageName());
        context.sendBroadcast(consentChangedIntent);
    }
}
