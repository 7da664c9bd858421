/*
 * Moves IAB TCF, US privacy and GPP consent keys between the app's default SharedPreferences and a
 * per-profile preferences file, and builds the GPP US (Connecticut) section string. backupData
 * copies from the default file into the profile file, optionally removing the originals;
 * restoreDefaults copies the other way and never removes anything. Both go through copyIabKeys,
 * which copies the fixed IAB keys and then calls migrateTypedKeys for the GPP keys listed in the
 * storage's type map. The copy helpers only write to editors, so the caller must apply them.
 * storeCtdpaGppString runs buildGppUsString only when GPP is enabled and the template type is
 * CTDPA, and stores a non-empty result in the default preferences.
 */
package app.prefs.migrate;

import app.gpp.BinaryStrings;
import app.gpp.ConsentMapEncoder;
import app.gpp.GppDataStorage;
import app.support.GppStringHandler;
import app.sdk.consent.core.prefs.StringUtils;
import app.callbacks.ConsentUtils;
import app.callbacks.IabParser;
import app.prefs.split.AppPreferencesStore;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.material.shape.e_2;
import com.google.common.reflect.u;
import com.google.mlkit.common.internal.model.a_2;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;

import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state besides the context, so each call opens its preference files, stores and GPP
 * storage afresh.
 */
public final class PreferenceBackup {
    /**
     * Used to open the default preferences, the per-profile preferences file and the app
     * preference stores.
     */
    public final Context context;

    public PreferenceBackup(Context context) {
        this.context = context;
    }

    // Copies the GPP keys whose value type (int or string) is known from the storage's type map.
    public final void migrateTypedKeys(SharedPreferences src, SharedPreferences.Editor dst, SharedPreferences.Editor rm) {
        // A fresh GppDataStorage is created on each call, and only its type map is used here: key
        // name to INT_TYPE or STRING_TYPE.
        HashMap storage = new GppDataStorage(this.context).typeMap;
        // With no known GPP keys there is nothing to copy, and the editors are left untouched.
        if (storage.keySet().isEmpty()) {
            return;
        }
        for (Object obj : storage.keySet()) {
            String key = (String) obj;
            // Null or empty keys in the type map are skipped. Keys whose type is neither int nor
            // string are ignored.
            if (!StringUtils.isNullOrEmpty(key)) {
                Object type = storage.get(key);
                if (Objects.equals(type, GppDataStorage.INT_TYPE)) {
                    // The -1 default is never returned, because the key is known to exist. getInt
                    // still throws ClassCastException if the stored value is not an int.
                    if (src.contains(key)) {
                        dst.putInt(key, src.getInt(key, -1));
                        // A null rm means copy only, which is how restoreDefaults uses this.
                        // Removals are queued on rm and take effect only when the caller applies
                        // it.
                        if (rm != null) {
                            rm.remove(key);
                        }
                    }
                } else if (Objects.equals(type, GppDataStorage.STRING_TYPE) && src.contains(key)) {
                    dst.putString(key, src.getString(key, ""));
                    if (rm != null) {
                        rm.remove(key);
                    }
                }
            }
        }
    }

    // Builds the GPP US (Connecticut) section string from the stored GPP server data.
    public final String buildGppUsString() throws JSONException {
        Context ctx = this.context;
        // Server-provided GPP configuration is read from the app preference store as a JSON
        // string. A missing value gives "".
        AppPreferencesStore appPreferencesStore = new AppPreferencesStore(ctx, 0);
        new GppDataStorage(ctx);
        String jsonData = appPreferencesStore.getPreferences().getString("OT_GPP_SERVER_DATA", "");
        JSONObject dataJson = new JSONObject();
        if (!StringUtils.isNullOrEmpty(jsonData)) {
            // A malformed JSON string is logged and replaced by an empty object. That empty object
            // has no categoryIds, so the method then returns "".
            try {
                dataJson = new JSONObject(jsonData);
            } catch (JSONException e) {
                ConsentUtils.logPrefixedException("GPPStringHandlergetGppData failed :", e, 6, "OneTrust");
            }
        }
        // Without categoryIds there is nothing to encode, and the empty result makes
        // storeCtdpaGppString skip the write.
        if (!dataJson.has("categoryIds")) {
            return "";
        }
        JSONObject categoryIds = dataJson.getJSONObject("categoryIds");
        JSONObject general = new JSONObject();
        // The general block is optional. When it is absent, every optBoolean below reads false and
        // every optString reads "", which turns MSPA and known-child handling off.
        if (dataJson.has("general") && !e_2.package__2(dataJson.getJSONObject("general"))) {
            general = dataJson.getJSONObject("general");
        }
        if (e_2.package__2(categoryIds)) {
            return "";
        }
        a_2 configSources = new a_2(ctx, 3);
        // Every notice and opt-out value is taken from the category IDs mapped to salePI and
        // targetedAd. optString gives "" for a missing mapping.
        int sharingCode = configSources.try_(categoryIds.optString("salePI"), categoryIds.optString("targetedAd"));
        // The two notice flags are reduced to 1 or 0 before being written as 2-wide fields.
        int saleOptOut = configSources.public_(categoryIds.optString("salePI")) ? 1 : 0;
        int targetOptOut = configSources.public_(categoryIds.optString("targetedAd")) ? 1 : 0;
        int saleOptOutCode = configSources.new_(categoryIds.optString("salePI"));
        int targetOptOutCode = configSources.new_(categoryIds.optString("targetedAd"));
        HashMap knownChildValues = GppStringHandler.buildKnownChildMap(general, categoryIds, configSources);
        // This overrides any KNOWN_CHILD_PROCESS value from buildKnownChildMap. It is forced to 0
        // unless general.knownChildApplicable is true.
        knownChildValues.put("KNOWN_CHILD_PROCESS", general.optBoolean("knownChildApplicable") ? configSources.new_(categoryIds.optString("KNOWN_CHILD_PROCESS")) : 0);
        StringBuilder knownChildBits = new StringBuilder();
        // The three known-child values are appended in this fixed order: process, sell, share.
        GppStringHandler.appendMappedValues(knownChildValues, knownChildBits, new String[]{"KNOWN_CHILD_PROCESS", "knownChildSell", "knownChildShare"});
        StringBuilder builder = IabParser.buildSensitiveData(general, categoryIds, configSources);
        boolean enabled = general.optBoolean("isMSPAEnabled");
        int mspaCovered = a_2.case_(enabled);
        // Both MSPA modes stay 0 when MSPA is disabled or mspaOptionMode is empty.
        int mspaOptOutMode = 0;
        int serviceProvMode = 0;
        if (enabled) {
            String option = general.optString("mspaOptionMode");
            if (!StringUtils.isNullOrEmpty(option)) {
                // The match is exact and case-sensitive. "Opt-Out" selects opt-out mode, and any
                // other non-empty value selects service-provider mode, so the two modes always get
                // opposite arguments.
                boolean isOptOut = "Opt-Out".equals(option);
                mspaOptOutMode = a_2.case_(isOptOut);
                serviceProvMode = a_2.case_(!isOptOut);
            }
        }
        HashMap valuesMap = new HashMap();
        // Each fixed field is written at an explicit bit width: Version is 1 in 6 positions, and
        // the eight notice, opt-out and MSPA fields take 2 each. That gives 22 fixed positions,
        // plus the variable-length sensitive-data and known-child bit strings.
        valuesMap.put("Version", BinaryStrings.toPaddedBinary(1, 6));
        valuesMap.put("sharingNotice", BinaryStrings.toPaddedBinary(sharingCode, 2));
        valuesMap.put("saleOptOutNotice", BinaryStrings.toPaddedBinary(saleOptOut, 2));
        valuesMap.put("targetingAdNotice", BinaryStrings.toPaddedBinary(targetOptOut, 2));
        valuesMap.put("saleOptOut", BinaryStrings.toPaddedBinary(saleOptOutCode, 2));
        valuesMap.put("targetOptOut", BinaryStrings.toPaddedBinary(targetOptOutCode, 2));
        valuesMap.put("sensitiveDataOptOut", builder.toString());
        valuesMap.put("knownChildApplicable", knownChildBits.toString());
        valuesMap.put("mspaCovered", BinaryStrings.toPaddedBinary(mspaCovered, 2));
        valuesMap.put("mspaOptOutMode", BinaryStrings.toPaddedBinary(mspaOptOutMode, 2));
        valuesMap.put("mspaServiceProvMode", BinaryStrings.toPaddedBinary(serviceProvMode, 2));
        // The name array lists the same eleven keys put into valuesMap, in a fixed sequence.
        // Adding a field means updating both the map and this array.
        return ConsentMapEncoder.encode(u.for_(valuesMap, new String[]{"Version", "sharingNotice", "saleOptOutNotice", "targetingAdNotice", "saleOptOut", "targetOptOut", "sensitiveDataOptOut", "knownChildApplicable", "mspaCovered", "mspaOptOutMode", "mspaServiceProvMode"}));
    }

    // Copies the IAB keys from src to dst; when rm is given, the copied keys are removed through it.
    public final void copyIabKeys(SharedPreferences src, SharedPreferences.Editor dst, SharedPreferences.Editor rm) {
        // Each block copies a key only if the source has it, so absent keys never become defaults
        // in the destination. String values keep their type and the listed TCF ints stay ints.
        if (src.contains("IABUSPrivacy_String")) {
            dst.putString("IABUSPrivacy_String", src.getString("IABUSPrivacy_String", ""));
            if (rm != null) {
                rm.remove("IABUSPrivacy_String");
            }
        }
        if (src.contains("IABTCF_CmpSdkID")) {
            dst.putInt("IABTCF_CmpSdkID", src.getInt("IABTCF_CmpSdkID", -1));
            if (rm != null) {
                rm.remove("IABTCF_CmpSdkID");
            }
        }
        if (src.contains("IABTCF_CmpSdkVersion")) {
            dst.putInt("IABTCF_CmpSdkVersion", src.getInt("IABTCF_CmpSdkVersion", -1));
            if (rm != null) {
                rm.remove("IABTCF_CmpSdkVersion");
            }
        }
        if (src.contains("IABTCF_PolicyVersion")) {
            dst.putInt("IABTCF_PolicyVersion", src.getInt("IABTCF_PolicyVersion", -1));
            if (rm != null) {
                rm.remove("IABTCF_PolicyVersion");
            }
        }
        if (src.contains("IABTCF_gdprApplies")) {
            dst.putInt("IABTCF_gdprApplies", src.getInt("IABTCF_gdprApplies", -1));
            if (rm != null) {
                rm.remove("IABTCF_gdprApplies");
            }
        }
        if (src.contains("IABTCF_PurposeOneTreatment")) {
            dst.putInt("IABTCF_PurposeOneTreatment", src.getInt("IABTCF_PurposeOneTreatment", -1));
            if (rm != null) {
                rm.remove("IABTCF_PurposeOneTreatment");
            }
        }
        if (src.contains("IABTCF_PublisherCC")) {
            dst.putString("IABTCF_PublisherCC", src.getString("IABTCF_PublisherCC", ""));
            if (rm != null) {
                rm.remove("IABTCF_PublisherCC");
            }
        }
        if (src.contains("IABTCF_PublisherCC")) {
            dst.putString("IABTCF_PublisherCC", src.getString("IABTCF_PublisherCC", ""));
            if (rm != null) {
                rm.remove("IABTCF_PublisherCC");
            }
        }
        if (src.contains("IABTCF_TCString")) {
            dst.putString("IABTCF_TCString", src.getString("IABTCF_TCString", ""));
            if (rm != null) {
                rm.remove("IABTCF_TCString");
            }
        }
        if (src.contains("IABTCF_VendorConsents")) {
            dst.putString("IABTCF_VendorConsents", src.getString("IABTCF_VendorConsents", ""));
            if (rm != null) {
                rm.remove("IABTCF_VendorConsents");
            }
        }
        if (src.contains("IABTCF_VendorLegitimateInterests")) {
            dst.putString("IABTCF_VendorLegitimateInterests", src.getString("IABTCF_VendorLegitimateInterests", ""));
            if (rm != null) {
                rm.remove("IABTCF_VendorLegitimateInterests");
            }
        }
        if (src.contains("IABTCF_PurposeConsents")) {
            dst.putString("IABTCF_PurposeConsents", src.getString("IABTCF_PurposeConsents", ""));
            if (rm != null) {
                rm.remove("IABTCF_PurposeConsents");
            }
        }
        if (src.contains("IABTCF_PurposeLegitimateInterests")) {
            dst.putString("IABTCF_PurposeLegitimateInterests", src.getString("IABTCF_PurposeLegitimateInterests", ""));
            if (rm != null) {
                rm.remove("IABTCF_PurposeLegitimateInterests");
            }
        }
        if (src.contains("IABTCF_SpecialFeaturesOptIns")) {
            dst.putString("IABTCF_SpecialFeaturesOptIns", src.getString("IABTCF_SpecialFeaturesOptIns", ""));
            if (rm != null) {
                rm.remove("IABTCF_SpecialFeaturesOptIns");
            }
        }
        if (src.contains("IABTCF_PublisherConsent")) {
            dst.putString("IABTCF_PublisherConsent", src.getString("IABTCF_PublisherConsent", ""));
            if (rm != null) {
                rm.remove("IABTCF_PublisherConsent");
            }
        }
        if (src.contains("IABTCF_PublisherLegitimateInterests")) {
            dst.putString("IABTCF_PublisherLegitimateInterests", src.getString("IABTCF_PublisherLegitimateInterests", ""));
            if (rm != null) {
                rm.remove("IABTCF_PublisherLegitimateInterests");
            }
        }
        if (src.contains("IABTCF_PublisherCustomPurposesConsents")) {
            dst.putString("IABTCF_PublisherCustomPurposesConsents", src.getString("IABTCF_PublisherCustomPurposesConsents", ""));
            if (rm != null) {
                rm.remove("IABTCF_PublisherCustomPurposesConsents");
            }
        }
        if (src.contains("IABTCF_PublisherCustomPurposesLegitimateInterests")) {
            dst.putString("IABTCF_PublisherCustomPurposesLegitimateInterests", src.getString("IABTCF_PublisherCustomPurposesLegitimateInterests", ""));
            if (rm != null) {
                rm.remove("IABTCF_PublisherCustomPurposesLegitimateInterests");
            }
        }
        if (src.contains("IABTCF_AddtlConsent")) {
            dst.putString("IABTCF_AddtlConsent", src.getString("IABTCF_AddtlConsent", ""));
            if (rm != null) {
                rm.remove("IABTCF_AddtlConsent");
            }
        }
        // Publisher restriction keys are built from the prefix and the numbers 1 to 11 inclusive.
        // Any other numbers are not copied.
        for (int i = 1; i <= 11; i++) {
            String key = ConsentUtils.appendString("IABTCF_PublisherRestrictions", String.valueOf(i));
            if (src.contains(key)) {
                dst.putString(key, src.getString(key, ""));
                if (rm != null) {
                    rm.remove(key);
                }
            }
        }
        // The GPP keys from the type map are copied here, in the same pass, so backupData gets
        // them without calling migrateTypedKeys itself.
        migrateTypedKeys(src, dst, rm);
        // These two TCF int keys are copied after the typed GPP keys, using the same rm handling
        // as the blocks above.
        if (src.contains("IABTCF_UseNonStandardStacks")) {
            dst.putInt("IABTCF_UseNonStandardStacks", src.getInt("IABTCF_UseNonStandardStacks", -1));
            if (rm != null) {
                rm.remove("IABTCF_UseNonStandardStacks");
            }
        }
        if (src.contains("IABTCF_UseNonStandardTexts")) {
            dst.putInt("IABTCF_UseNonStandardTexts", src.getInt("IABTCF_UseNonStandardTexts", -1));
            if (rm != null) {
                rm.remove("IABTCF_UseNonStandardTexts");
            }
        }
    }

    /**
     * Copies consent keys from the per-profile file back into the default preferences, leaving the
     * profile file unchanged. When isFlutterSdk is false, nothing happens.
     */
    public final void restoreDefaults(String profileId, boolean isFlutterSdk) {
        if (isFlutterSdk) {
            OTLogger.do_(3, "DefaultSPHelper", "Restore of default shared preference data, profile id = " + profileId);
            Context ctx = this.context;
            SharedPreferences defaultSp = PreferenceManager.getDefaultSharedPreferences(ctx);
            // profileId must be non-null, because toLowerCase is called on it directly. Locale.US
            // keeps the lowercasing independent of the device locale, so the same file name is
            // built as in backupData.
            String lower = profileId.toLowerCase(Locale.US);
            ComponentRegistry componentRegistry = new ComponentRegistry(ctx);
            SharedPreferences src = ctx.getSharedPreferences("com.lansano.otpublishers.headless.preference.OTT_USER_" + componentRegistry.getProfileSuffix(lower), 0);
            SharedPreferences.Editor dstEditor = defaultSp.edit();
            // Passing null as rm keeps the profile copy intact. copyIabKeys already runs
            // migrateTypedKeys, so the next call rewrites the same GPP keys with the same values.
            copyIabKeys(src, dstEditor, (SharedPreferences.Editor) null);
            migrateTypedKeys(src, dstEditor, (SharedPreferences.Editor) null);
            // apply writes the copied keys asynchronously. Readers in this process see them in
            // memory right away.
            dstEditor.apply();
        }
    }

    /**
     * All failures are caught and logged, including JSON errors from buildGppUsString and
     * preference type errors. Nothing is written when one occurs.
     */
    public final void storeCtdpaGppString() {
        Context ctx = this.context;
        try {
            AppPreferencesStore templatePrefs = new AppPreferencesStore(ctx, 0);
            AppPreferencesStore appPreferencesStore = new AppPreferencesStore(ctx, 0);
            new GppDataStorage(ctx);
            if (appPreferencesStore.getPreferences().getBoolean("OT_GPP_IS_ENABLED", false)) {
                String templateType = templatePrefs.getPreferences().getString("OT_TEMPLATE_TYPE", "");
                if (StringUtils.isNullOrEmpty(templateType)) {
                    templateType = "";
                }
                // The US national flag overrides the stored template type. With the flag set, the
                // CTDPA check below cannot match and no Connecticut string is stored.
                if (templatePrefs.getPreferences().getBoolean("OT_USE_GPP_USNATIONAL", false)) {
                    templateType = "USNATIONAL";
                }
                // The comparison ignores case, so "ctdpa" also triggers the build.
                if ("CTDPA".equalsIgnoreCase(templateType)) {
                    String ctdpaString = buildGppUsString();
                    OTLogger.do_(4, "OneTrust", "Gpp - CTDPA (Connecticut) String : " + ctdpaString);
                    // An empty result never overwrites an existing IABGPP_12_String value.
                    if (!StringUtils.isNullOrEmpty(ctdpaString)) {
                        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("IABGPP_12_String", ctdpaString).apply();
                    }
                }
            }
        } catch (Exception e2) {
            OTLogger.do_(6, "OneTrust", "computeConnecticutString failed:" + e2);
        }
    }

    /**
     * Wraps backupData so that any runtime failure, such as a ClassCastException from a mistyped
     * preference, is logged instead of propagating to the caller.
     */
    public final void backupWithExceptionHandling(String profileId, boolean isFlutterSdk, boolean shouldClearDefaults) {
        try {
            backupData(profileId, isFlutterSdk, shouldClearDefaults);
        } catch (Exception e) {
            ConsentUtils.logError(e, new StringBuilder("Error on backupDataWithExceptionHandling,Error = "), 6, "OTSDKExceptions");
        }
    }

    public final void backupData(String profileId, boolean isFlutterSdk, boolean shouldClearDefaults) {
        // A null or empty profile ID would produce an unusable per-profile file name, so the
        // backup stops after logging.
        if (profileId == null || StringUtils.isNullOrEmpty(profileId)) {
            OTLogger.do_(3, "DefaultSPHelper", "backupData called with empty currentActiveProfileId, back up failed.");
            return;
        }
        if (isFlutterSdk) {
            OTLogger.do_(3, "DefaultSPHelper", "Taking backup of default shared preference data, profile id = " + profileId);
            OTLogger.do_(3, "DefaultSPHelper", "Clearing default shared preference keys after the back up completes. Flag = " + shouldClearDefaults);
            Context ctx = this.context;
            SharedPreferences defaultSp = PreferenceManager.getDefaultSharedPreferences(ctx);
            // Lowercased with Locale.US, matching restoreDefaults, so both resolve to the same
            // per-profile file.
            String lower = profileId.toLowerCase(Locale.US);
            ComponentRegistry componentRegistry = new ComponentRegistry(ctx);
            SharedPreferences.Editor dstEditor = ctx.getSharedPreferences("com.lansano.otpublishers.headless.preference.OTT_USER_" + componentRegistry.getProfileSuffix(lower), 0).edit();
            // The removal editor belongs to the default preferences. It exists only when
            // shouldClearDefaults is true, so copied keys are removed from the source only on
            // request.
            SharedPreferences.Editor rm = shouldClearDefaults ? defaultSp.edit() : null;
            copyIabKeys(defaultSp, dstEditor, rm);
            // The profile copy is applied before the removals, so the default keys are queued for
            // removal only after their copies have been queued.
            dstEditor.apply();
            if (rm != null) {
                rm.apply();
            }
        }
    }
}
