package app.callbacks;

import app.StringUtils;
import app.banner.ui.TextHelpers;
import app.gpp.BinaryStrings;
import app.gpp.ConsentMapEncoder;
import app.gpp.GppDataStorage;
import app.prefs.split.AppPreferencesStore;
import app.prefs.split.DualPreferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Size;

import com.google.android.exoplayer2.upstream.i_2;
import com.google.android.exoplayer2.upstream.j_2;
import com.google.android.material.shape.e_2;
import com.google.common.reflect.u;
import com.google.mlkit.common.internal.model.a_2;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.c_2;

public final class WebviewConsentHelper implements i_2 {
    public final Context context;

    @Override // com.google.android.exoplayer2.upstream.i_2
    public j_2 do_() {
        return new com.google.android.exoplayer2.upstream.b(this.context);
    }

    public WebviewConsentHelper(Context context) {
        this.context = context;
    }

    /**
     * Shrinks the size until the estimate fits in the heap that is not yet used, where that heap
     * is maxMemory minus (totalMemory minus freeMemory). Example: 4000x3000 is 12,000,000 px,
     * times 16 is 192,000,000, times 1.1 is 211,200,000 bytes. With 105,600,000 bytes free the
     * scale is 0.5, giving 2000x1500.
     */
    public static Size limitSizeToMemory(Size size) {
        Runtime runtime = Runtime.getRuntime();
        long usedMemory = runtime.totalMemory() - runtime.freeMemory();
        long maxMemory = runtime.maxMemory() - usedMemory;
        if (c_2.try_() > 0) {
            c_2.if_(TextHelpers.concatLong("Limit ", maxMemory));
        }
        // Pixels * 4 layers * 4 bytes per pixel, with 10% headroom
        long potentialMemorySize = (long) ((long) size.getWidth() * size.getHeight() * 4 * 4 * 1.1F);
        if (c_2.try_() > 0) {
            c_2.if_(TextHelpers.concatLong("PotentialMaximumMemorySize ", potentialMemorySize));
        }
        if (potentialMemorySize > maxMemory) {
            float scale = ((float) maxMemory) / potentialMemorySize;
            size = new Size((int) (size.getWidth() * scale), (int) (size.getHeight() * scale));
        }
        return size;
    }

    /**
     * Values under 1024 are returned as plain bytes. Larger values are divided by 1024 once per
     * unit step, e.g. 1536 gives "1.5 Kb" and 3,145,728 gives "3.0 Mb". The exponent here is at
     * least 1, and for any long it is at most 6, so the index into "KMGTPE" stays in range. The
     * format uses the default locale, so the decimal separator can vary.
     */
    public static String formatByteSize(long bytes) {
        double pow;
        if (bytes < 1024) {
            return bytes + " b";
        }
        double value = (double) bytes;
        double log = Math.log(value);
        double unit = 1024;
        int exponent = (int) (log / Math.log(unit));
        if (exponent > 1) {
            pow = value / Math.pow(unit, exponent);
        } else {
            pow = value / 1024;
        }
        return String.format("%.1f %sb", Double.valueOf(pow), String.valueOf("KMGTPE".charAt(exponent - 1)));
    }

    /**
     * Returns null both when the image fits in memory as it is and when the URI cannot be opened,
     * so callers cannot tell the two cases apart. Otherwise it returns a size downscaled by the
     * same factor on both sides.
     */
    public Size calculateAllowedSize(Uri uri) {
        Size allowedSize = null;
        Size originalSize;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the bounds are decoded and no pixels are read. If the stream cannot be decoded,
            // outWidth and outHeight stay -1, giving Size(-1,-1). Its estimate is 1 * 16 * 1.1
            // bytes, which always fits, so null is returned.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(this.context.getContentResolver().openInputStream(uri), null, options);
            originalSize = new Size(options.outWidth, options.outHeight);
        } catch (FileNotFoundException e) {
            if (c_2.try_() > 0) {
                c_2.new_(e, "File not found till available memory calc");
            }
            originalSize = null;
        }
        // Only the FileNotFoundException path leaves this null.
        if (originalSize == null) {
            return null;
        }
        Runtime runtime = Runtime.getRuntime();
        long usedMemory = runtime.totalMemory() - runtime.freeMemory();
        long maxMemory = runtime.maxMemory() - usedMemory;
        // Pixels * 4 layers * 4 bytes per pixel, with 10% headroom
        long potentialMemorySize = (long) ((long) originalSize.getWidth() * originalSize.getHeight() * 4 * 4 * 1.1F);
        if (potentialMemorySize > maxMemory) {
            float scale = ((float) maxMemory) / potentialMemorySize;
            if (c_2.try_() > 0) {
                String formattedPotential = formatByteSize(potentialMemorySize);
                String formattedLimit = formatByteSize(maxMemory);
                c_2.case_("Potential maximum image (" + originalSize + ") memory usage (" + formattedPotential + ") is greater than free memory limit (" + formattedLimit + "). Downscale image to " + scale + " from original size.");
            }
            allowedSize = new Size((int) (originalSize.getWidth() * scale), (int) (originalSize.getHeight() * scale));
        }
        if (c_2.try_() > 0) {
            String formattedPotential = formatByteSize(potentialMemorySize);
            String formattedLimit = formatByteSize(maxMemory);
            Object allowed = allowedSize == null ? "original" : allowedSize;
            c_2.if_("Calc allowed size of " + uri + ": OriginalSize (" + originalSize + ") * max layers (4) = " + formattedPotential + ", limit is " + formattedLimit + ". So allowedSize is " + allowed + ".");
        }
        return allowedSize;
    }

    /**
     * Returns "" when the stored server data is missing, unparsable or has no categoryIds. A
     * categoryIds value that is not an object throws JSONException to the caller.
     */
    public String buildColoradoGppString() throws JSONException {
        Context context = this.context;
        AppPreferencesStore appPreferencesStore = new AppPreferencesStore(context, 0);
        new GppDataStorage(context);
        String string = appPreferencesStore.getPreferences().getString("OT_GPP_SERVER_DATA", "");
        JSONObject gppData = null;
        if (!StringUtils.isNullOrEmpty(string)) {
            try {
                gppData = new JSONObject(string);
            } catch (JSONException e) {
                // A parse failure is only logged. The empty object below then makes the method
                // return "" instead of throwing.
                ConsentUtils.logPrefixedException("GPPStringHandlergetGppData failed :", e, 6, "OneTrust");
            }
        }
        if (gppData == null) {
            gppData = new JSONObject();
        }
        if (!gppData.has("categoryIds")) {
            return "";
        }
        JSONObject categoryIds = gppData.getJSONObject("categoryIds");
        // Without a usable "general" object, every optBoolean below reads false. All seven
        // sensitive-data fields and all MSPA fields are then 0.
        JSONObject general = new JSONObject();
        if (gppData.has("general") && !e_2.package__2(gppData.getJSONObject("general"))) {
            general = gppData.getJSONObject("general");
        }
        if (e_2.package__2(categoryIds)) {
            return "";
        }
        a_2 configSources = new a_2(context, 3);
        String salePI = categoryIds.optString("salePI");
        String targetedAd = categoryIds.optString("targetedAd");
        int sharingNotice = configSources.try_(salePI, targetedAd);
        int saleOptOutNotice = configSources.public_(categoryIds.optString("salePI")) ? 1 : 0;
        int targetingAdNotice = configSources.public_(categoryIds.optString("targetedAd")) ? 1 : 0;
        int saleOptOut = configSources.new_(salePI);
        int targetOptOut = configSources.new_(targetedAd);
        int knownChildApplicable = configSources.new_(categoryIds.optString("knownChildSell"));
        int race;
        int religion;
        int health;
        int sexualOrientation;
        int immigration;
        int genetic;
        int biometric;
        if (general.optBoolean("sensitiveDataProcessApplicable")) {
            race = configSources.new_(categoryIds.optString("race"));
            religion = configSources.new_(categoryIds.optString("religion"));
            health = configSources.new_(categoryIds.optString("health"));
            sexualOrientation = configSources.new_(categoryIds.optString("sexualOrientation"));
            immigration = configSources.new_(categoryIds.optString("immigration"));
            genetic = configSources.new_(categoryIds.optString("genetic"));
            biometric = configSources.new_(categoryIds.optString("biometric"));
        } else {
            biometric = 0;
            immigration = 0;
            genetic = 0;
            race = 0;
            religion = 0;
            health = 0;
            sexualOrientation = 0;
        }
        HashMap sensitiveData = new HashMap();
        ConsentUtils.putTwoInts(race, sensitiveData, "sdp1", religion, "sdp2");
        ConsentUtils.putTwoInts(health, sensitiveData, "sdp3", sexualOrientation, "sdp4");
        ConsentUtils.putTwoInts(immigration, sensitiveData, "sdp5", genetic, "sdp6");
        sensitiveData.put("sdp7", biometric);
        StringBuilder sensitiveDataOptOut = a_2.goto_(sensitiveData, new String[]{"sdp1", "sdp2", "sdp3", "sdp4", "sdp5", "sdp6", "sdp7"});
        int mspaCovered = a_2.case_(general.optBoolean("isMSPAEnabled"));
        int mspaOptOutMode = 0;
        int mspaServiceProvMode = 0;
        // The two mode fields come from opposite booleans, so they always differ when MSPA is on
        // and a mode is set. Otherwise both stay 0.
        if (general.optBoolean("isMSPAEnabled") && !StringUtils.isNullOrEmpty(general.optString("mspaOptionMode"))) {
            boolean equals = "Opt-Out".equals(general.optString("mspaOptionMode"));
            mspaOptOutMode = a_2.case_(equals);
            mspaServiceProvMode = a_2.case_(!equals);
        }
        HashMap hashMap = new HashMap();
        // Version is always 1 in a 6-bit field, and every other number goes into a 2-bit field.
        hashMap.put("Version", BinaryStrings.toPaddedBinary(1, 6));
        hashMap.put("sharingNotice", BinaryStrings.toPaddedBinary(sharingNotice, 2));
        hashMap.put("saleOptOutNotice", BinaryStrings.toPaddedBinary(saleOptOutNotice, 2));
        hashMap.put("targetingAdNotice", BinaryStrings.toPaddedBinary(targetingAdNotice, 2));
        hashMap.put("saleOptOut", BinaryStrings.toPaddedBinary(saleOptOut, 2));
        hashMap.put("targetOptOut", BinaryStrings.toPaddedBinary(targetOptOut, 2));
        hashMap.put("knownChildApplicable", BinaryStrings.toPaddedBinary(knownChildApplicable, 2));
        hashMap.put("sensitiveDataOptOut", sensitiveDataOptOut.toString());
        hashMap.put("mspaCovered", BinaryStrings.toPaddedBinary(mspaCovered, 2));
        hashMap.put("mspaOptOutMode", BinaryStrings.toPaddedBinary(mspaOptOutMode, 2));
        hashMap.put("mspaServiceProvMode", BinaryStrings.toPaddedBinary(mspaServiceProvMode, 2));
        // HashMap keeps no order, so this array alone fixes the field order of the encoded string.
        // sensitiveDataOptOut comes before knownChildApplicable here, even though the map is
        // filled in another order. Reordering the array changes the output.
        return ConsentMapEncoder.encode(u.for_(hashMap, new String[]{"Version", "sharingNotice", "saleOptOutNotice", "targetingAdNotice", "saleOptOut", "targetOptOut", "sensitiveDataOptOut", "knownChildApplicable", "mspaCovered", "mspaOptOutMode", "mspaServiceProvMode"}));
    }

    /**
     * Writes the string only when GPP is enabled and the template is COLORADO. The USNATIONAL flag
     * overrides the stored template, so with it set nothing is written. An empty result is not
     * stored, which leaves any earlier IABGPP_10_String in place. Any exception is logged and
     * swallowed.
     */
    public void storeColoradoGppString() {
        try {
            AppPreferencesStore appPreferencesStore = new AppPreferencesStore(this.context, 0);
            AppPreferencesStore appPreferencesStore2 = new AppPreferencesStore(this.context, 0);
            new GppDataStorage(this.context);
            if (appPreferencesStore2.getPreferences().getBoolean("OT_GPP_IS_ENABLED", false)) {
                String string = appPreferencesStore.getPreferences().getString("OT_TEMPLATE_TYPE", "");
                if (StringUtils.isNullOrEmpty(string)) {
                    string = "";
                }
                if (appPreferencesStore.getPreferences().getBoolean("OT_USE_GPP_USNATIONAL", false)) {
                    string = "USNATIONAL";
                }
                if ("COLORADO".equalsIgnoreCase(string)) {
                    String coloradoGppString = buildColoradoGppString();
                    OTLogger.do_(4, "OneTrust", "Gpp - CPA (Colorado) String : " + coloradoGppString);
                    if (!StringUtils.isNullOrEmpty(coloradoGppString)) {
                        PreferenceManager.getDefaultSharedPreferences(this.context).edit().putString("IABGPP_10_String", coloradoGppString).apply();
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        } catch (Exception e) {
            OTLogger.do_(6, "OneTrust", "computeColoradoString failed:" + e);
            return;
        }
    }

    /**
     * Always returns a JavaScript assignment of OTExternalConsent. With no preference-center data,
     * or after a JSONException, it holds whatever fields were added so far, possibly just {}. When
     * includeConsentDetails is false, consentedDate, addtlString and tcString are all empty.
     */
    public String buildExternalConsentScript(boolean includeConsentDetails) {
        JSONObject consentObject = new JSONObject();
        Context context = this.context;
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        try {
            JSONObject preferenceCenterData = new OTPublishersHeadlessSDK(context).getPreferenceCenterData();
            String tcString = "";
            if (preferenceCenterData == null) {
                OTLogger.do_(5, "WebviewConsentHelper", "Consent for WebView: No app data found, returning empty JSON.");
            } else {
                JSONArray groups = preferenceCenterData.getJSONArray("Groups");
                SharedPreferences sharedPreferences = context.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
                SharedPreferences sharedPreferences2 = context.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
                // With multiple profiles enabled, both references read through the active profile.
                if (ViewStyler.parseBoolean(sharedPreferences2.getString("OT_ENABLE_MULTI_PROFILE", Boolean.FALSE.toString()))) {
                    String string = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "");
                    sharedPreferences = new DualPreferences(context, sharedPreferences, string);
                    sharedPreferences2 = sharedPreferences;
                }
                // Braces and quotes are stripped, so {"a":1,"b":0} becomes a:1,b:0.
                consentObject.put("groups", filterConsentGroups(sharedPreferences2.getString("OTT_CONSENT_STATUS", ""), groups).replace("{", "").replace("}", "").replace("\"", ""));
                consentObject.put("USPrivacy", defaultSharedPreferences.getString("IABUSPrivacy_String", ""));
                if (includeConsentDetails) {
                    SharedPreferences sharedPreferences3 = context.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
                    AppPreferencesStore appPreferencesStore = new AppPreferencesStore(context);
                    if (ViewStyler.parseBoolean(appPreferencesStore.getPreferences().getString("OT_ENABLE_MULTI_PROFILE", Boolean.FALSE.toString()))) {
                        String profileId = sharedPreferences3.getString("OT_ACTIVE_PROFILE_ID", "");
                        sharedPreferences3 = new DualPreferences(context, sharedPreferences3, profileId);
                    }
                    // The stored value is epoch milliseconds as text. The "0" default formats as
                    // epoch zero.
                    long longValue = Long.valueOf(sharedPreferences3.getString("OTT_LAST_GIVEN_CONSENT", "0")).longValue();
                    TimeZone timeZone = TimeZone.getTimeZone("GMT");
                    // The time is always shown in GMT, while day and month names follow the
                    // device's format locale.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.getDefault(Locale.Category.FORMAT));
                    simpleDateFormat.setTimeZone(timeZone);
                    Date date = new Date();
                    date.setTime(longValue);
                    consentObject.put("consentedDate", simpleDateFormat.format(date));
                    consentObject.put("addtlString", defaultSharedPreferences.getString("IABTCF_AddtlConsent", ""));
                    SharedPreferences defaultSharedPreferences2 = PreferenceManager.getDefaultSharedPreferences(context);
                    // The GPP string stored under key 2 takes precedence, and the TCF string is
                    // the fallback. If both are empty, tcString stays "".
                    String consentString = defaultSharedPreferences2.getString("IABGPP_2_String", "");
                    if (StringUtils.isNullOrEmpty(consentString)) {
                        consentString = defaultSharedPreferences2.getString("IABTCF_TCString", "");
                    }
                    if (!StringUtils.isNullOrEmpty(consentString)) {
                        tcString = consentString;
                    }
                } else {
                    consentObject.put("consentedDate", "");
                    consentObject.put("addtlString", "");
                }
                consentObject.put("tcString", tcString);
            }
        } catch (JSONException e) {
            ConsentUtils.logException(e, new StringBuilder("Error on constructing webviewConsentObject. Error msg = "), 6, "WebviewConsentHelper");
        }
        String script = "var OTExternalConsent = " + consentObject.toString();
        OTLogger.do_(3, "WebviewConsentHelper", "ConsentForWebView :" + script);
        return script;
    }

    /**
     * Sets every always-active group to 1, overwriting any status already present. IDs beginning
     * with the four listed prefixes are left untouched. An empty preference adds nothing.
     */
    public void addAlwaysActiveGroups(JSONObject consentGroups) throws JSONException {
        JSONArray names;
        Context context = this.context;
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
        SharedPreferences preferences = ConsentUtils.getPreferences(context);
        SharedPreferences groupPreferences = sharedPreferences;
        if (ConsentUtils.getBooleanPref(Boolean.FALSE, preferences, "OT_ENABLE_MULTI_PROFILE")) {
            String string = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "");
            groupPreferences = new DualPreferences(context, sharedPreferences, string);
        }
        String alwaysActiveGroups = groupPreferences.getString("OTT_ALWAYS_ACTIVE_GROUPS", "");
        if (StringUtils.isNullOrEmpty(alwaysActiveGroups) || e_2.finally_(names = new JSONObject(alwaysActiveGroups).names())) {
            return;
        }
        for (int i = 0; i < names.length(); i++) {
            String groupId = names.getString(i);
            if (!groupId.startsWith("ISPV2") && !groupId.startsWith("ISP2V2") && !groupId.startsWith("IFEV2") && !groupId.startsWith("IFE2V2")) {
                consentGroups.put(groupId, 1);
            }
        }
    }

    /**
     * Copies only when the id matches CustomGroupId, Type is COOKIE and IsIabPurpose is false. The
     * id is compared first, so Type and IsIabPurpose are read only for matching groups. If either
     * is missing, the JSONException ends the current key in the caller.
     */
    public static void copyCookieIfMatches(JSONObject target, String groupId, Object status, JSONObject group) throws JSONException {
        if (groupId.equals(group.optString("CustomGroupId", "")) && "COOKIE".equals(group.getString("Type")) && !group.getBoolean("IsIabPurpose")) {
            target.put(groupId, status);
        }
    }

    /**
     * An empty or unparsable consentStatus throws JSONException to the caller. With no keys the
     * loop never runs, so always-active groups are not added either.
     */
    public String filterConsentGroups(String consentStatus, JSONArray groups) throws JSONException {
        JSONObject statusObject = new JSONObject(consentStatus);
        OTLogger.do_(3, "WebviewConsentHelper", "OTSDK consented group and status = " + consentStatus);
        JSONObject filtered = new JSONObject();
        Iterator<String> keys = statusObject.keys();
        while (keys.hasNext()) {
            String next = keys.next();
            try {
                Object status = statusObject.get(next);
                int i = 0;
                while (i < groups.length()) {
                    JSONObject group = groups.getJSONObject(i);
                    // The parent and each of its subgroups are matched separately, so either can
                    // contribute an entry.
                    if (group.has("SubGroups")) {
                        JSONArray subGroups = group.getJSONArray("SubGroups");
                        copyCookieIfMatches(filtered, next, status, group);
                        for (int j = 0; j < subGroups.length(); j++) {
                            copyCookieIfMatches(filtered, next, status, subGroups.getJSONObject(j));
                        }
                    } else {
                        copyCookieIfMatches(filtered, next, status, group);
                    }
                    i++;
                }
                // Runs once per key. Repeating it is harmless because it only writes 1 for the
                // same ids.
                addAlwaysActiveGroups(filtered);
            } catch (JSONException e) {
                ConsentUtils.logException(e, new StringBuilder("Error on parsing. Error msg = "), 6, "WebviewConsentHelper");
            }
        }
        return filtered.toString();
    }
}
