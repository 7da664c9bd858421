package app.gpp;

import android.content.Context;

import app.callbacks.ConsentUtils;
import app.keyframes.StringUtils;
import app.prefs.split.DailyScanLimitStore;

import com.lansano.otpublishers.headless.Internal.Log.OTLogger;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Preserves and clears Gpp related data, which is stored under keys with the IABGPP_ prefix.
 */
public final class GppDataStorage {

    // Value types of the registered keys, so that each value is read with the matching getter
    public static final Integer INT_TYPE = 10;
    public static final Integer STRING_TYPE = 30;
    public final DailyScanLimitStore store;
    /**
     * Maps each key to INT_TYPE or STRING_TYPE. Only keys in this map are copied or cleared, so a
     * key left out stays in the preferences.
     */
    public final HashMap typeMap = new HashMap();
    public final Context context;

    public GppDataStorage(Context context) {
        this.store = new DailyScanLimitStore(context, 0);
        this.context = context;
        // Keys are registered at construction, so copyToJson and clearStale see a full map without
        // calling registerKeys themselves.
        registerKeys();
    }

    public final void registerKeys() {
        typeMap.put("IABGPP_HDR_GppString", STRING_TYPE);
        typeMap.put("IABGPP_HDR_Version", INT_TYPE);
        typeMap.put("IABGPP_HDR_Sections", STRING_TYPE);
        typeMap.put("IABGPP_GppSID", STRING_TYPE);

        typeMap.put("IABGPP_2_String", STRING_TYPE);
        typeMap.put("IABGPP_6_String", STRING_TYPE);
        typeMap.put("IABGPP_7_String", STRING_TYPE);
        typeMap.put("IABGPP_8_String", STRING_TYPE);
        typeMap.put("IABGPP_9_String", STRING_TYPE);
        typeMap.put("IABGPP_10_String", STRING_TYPE);
        typeMap.put("IABGPP_12_String", STRING_TYPE);
        typeMap.put("IABGPP_11_String", STRING_TYPE);

        // TCFEUv2 section
        typeMap.put("IABGPP_TCFEU2_CmpSdkID", INT_TYPE);
        typeMap.put("IABGPP_TCFEU2_CmpSdkVersion", INT_TYPE);
        typeMap.put("IABGPP_TCFEU2_PolicyVersion", INT_TYPE);
        typeMap.put("IABGPP_TCFEU2_gdprApplies", INT_TYPE);
        typeMap.put("IABGPP_TCFEU2_PublisherCC", STRING_TYPE);
        typeMap.put("IABGPP_TCFEU2_PurposeOneTreatment", INT_TYPE);
        // Only one of the two key names is registered, chosen by c() at registration time, and the
        // other is never cleared or copied.
        //GAP typeMap.put(new com.google.mlkit.common.internal.model.a_2(context, 2).c() ? "IABGPP_TCFEU2_UseNonStandardTexts"
                //GAP : "IABGPP_TCFEU2_UseNonStandardStacks", INT_TYPE);
        typeMap.put("IABGPP_TCFEU2_VendorConsents", STRING_TYPE);
        typeMap.put("IABGPP_TCFEU2_VendorLegitimateInterests", STRING_TYPE);
        typeMap.put("IABGPP_TCFEU2_PurposeConsents", STRING_TYPE);
        typeMap.put("IABGPP_TCFEU2_PurposeLegitimateInterests", STRING_TYPE);
        typeMap.put("IABGPP_TCFEU2_SpecialFeaturesOptIns", STRING_TYPE);
        typeMap.put("IABGPP_TCFEU2_PublisherRestrictions", STRING_TYPE);
        typeMap.put("IABGPP_TCFEU2_PublisherConsent", STRING_TYPE);
        typeMap.put("IABGPP_TCFEU2_PublisherLegitimateInterests", STRING_TYPE);
        typeMap.put("IABGPP_TCFEU2_PublisherCustomPurposesConsents", STRING_TYPE);
        typeMap.put("IABGPP_TCFEU2_PublisherCustomPurposesLegitimateInterests", STRING_TYPE);
        typeMap.put("IABGPP_TCFEU2_PublisherRestrictions1", STRING_TYPE);
        typeMap.put("IABGPP_TCFEU2_PublisherRestrictions2", STRING_TYPE);
        typeMap.put("IABGPP_TCFEU2_PublisherRestrictions3", STRING_TYPE);
        typeMap.put("IABGPP_TCFEU2_PublisherRestrictions4", STRING_TYPE);
        typeMap.put("IABGPP_TCFEU2_PublisherRestrictions5", STRING_TYPE);
        typeMap.put("IABGPP_TCFEU2_PublisherRestrictions6", STRING_TYPE);
        typeMap.put("IABGPP_TCFEU2_PublisherRestrictions7", STRING_TYPE);
        typeMap.put("IABGPP_TCFEU2_PublisherRestrictions8", STRING_TYPE);
        typeMap.put("IABGPP_TCFEU2_PublisherRestrictions9", STRING_TYPE);
        typeMap.put("IABGPP_TCFEU2_PublisherRestrictions10", STRING_TYPE);

        typeMap.put("IABGPP_USP1_Version", INT_TYPE);
        typeMap.put("IABGPP_USP1_Notice", STRING_TYPE);
        typeMap.put("IABGPP_USP1_OptOut", STRING_TYPE);
        typeMap.put("IABGPP_USP1_LSPACovered", STRING_TYPE);
    }

    /**
     * Removes the registered IABGPP keys from the shared preferences
     */
    public final void clearStale() {
        // register keys if their list is empty
        if (typeMap.isEmpty()) {
            registerKeys();
        }
        if (typeMap.keySet().isEmpty()) {
            return;
        }
        for (Object key : typeMap.keySet()) {
            if (!StringUtils.isNullOrEmpty((String)key)) {
                // Only keys actually present are removed, so absent keys cost no write.
                if (this.store.preferences.contains((String)key)) {
                    ConsentUtils.removePreference(this.store.preferences, (String)key);
                }
            }
        }
    }

    /**
     * Moves the registered IABGPP values from the shared preferences into the provided JSON object
     * @param gpp - JSONObject that the data will be copied into
     */
    public final void copyToJson(JSONObject gpp) throws JSONException {
        // HashMap order is unspecified, so keys land in gpp in no fixed order. Each present key is
        // removed after copying, so a second call adds nothing.
        for (Object key : typeMap.keySet()) {
            if (!StringUtils.isNullOrEmpty((String)key)) {
                Integer keyType = (Integer)typeMap.get(key);
                if (INT_TYPE.equals(keyType)) {
                    if (this.store.preferences.contains((String)key)) {
                        // The stored value must be an int, or getInt throws ClassCastException.
                        // The -1 default is never returned, since contains was checked first.
                        int keyValue = this.store.preferences.getInt((String)key, -1);
                        gpp.put((String)key, keyValue);
                    }
                }
                if (STRING_TYPE.equals(keyType)) {
                    if (this.store.preferences.contains((String)key)) {
                        String keyValue = this.store.preferences.getString((String)key, "");
                        gpp.put((String)key, keyValue);
                    }
                }
                // Runs for every registered key whatever its type, so after this loop none of the
                // registered keys remain in the preferences.
                if (this.store.preferences.contains((String)key)) {
                    ConsentUtils.removePreference(this.store.preferences, (String)key);
                }
            }
        }
    }

    /**
     * Saves the gpp string, the section ids and the current region's section id on the device
     */
    public final void saveGpp(String gppString, String sectionIds, String currentRegionSecId){
        // Logged at level 3. The full gpp string goes under the OneTrust tag and the rest under
        // GppDataStorage.
        OTLogger.do_(3, "GppDataStorage", "Saving Gpp data to default Shared Preferences");
        OTLogger.do_(3, "OneTrust", "Gpp string: " + gppString);
        ConsentUtils.putPreference(this.store.preferences, "IABGPP_HDR_GppString", gppString);
        OTLogger.do_(3, "GppDataStorage", "Gpp version: 1");
        // Version is always written as 1, whatever the input. apply writes to disk asynchronously,
        // but the in-memory value is visible at once.
        this.store.preferences.edit().putInt("IABGPP_HDR_Version", 1).apply();
        OTLogger.do_(3, "GppDataStorage", "Gpp Section Ids: " + sectionIds);
        this.store.preferences.edit().putString("IABGPP_HDR_Sections", sectionIds).apply();
        OTLogger.do_(3, "GppDataStorage", "Gpp current region section id: " + currentRegionSecId);
        ConsentUtils.putPreference(this.store.preferences, "IABGPP_GppSID", currentRegionSecId);
    }
    /**
     * Saves the value of the given key from the JsonObject as a String, if the key is present
     */
    public final void saveJsonField(JSONObject gppObj, final String gppDataKey){
        // A key absent from gppObj leaves any stored value untouched.
        if (gppObj.has(gppDataKey)) {
            // optString turns non-string values into their text, e.g. 2 becomes "2".
            String fieldValue = gppObj.optString(gppDataKey);
            ConsentUtils.putPreference(this.store.preferences, gppDataKey, fieldValue);
        }
    }
}
