package app.callbacks;

//GAP import app.StringUtils;
import app.banner.ui.TextHelpers;
import app.gpp.BinaryStrings;
//GAP import app.gpp.ConsentMapEncoder;
import app.gpp.GppDataStorage;
//GAP import app.prefs.split.AppPreferencesStore;
//GAP import app.prefs.split.DualPreferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Size;

//GAP import com.google.android.exoplayer2.upstream.i_2;
//GAP import com.google.android.exoplayer2.upstream.j_2;
//GAP import com.google.android.material.shape.e_2;
//GAP import com.google.common.reflect.u;
//GAP import com.google.mlkit.common.internal.model.a_2;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
//GAP import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public final class WebviewConsentHelper /*GAP implements i_2 GAP*/ {
    public final Context context;

    //GAP @Override // com.google.android.exoplayer2.upstream.i_2
    //GAP public j_2 do_() {
        //GAP return new com.google.android.exoplayer2.upstream.b(this.context);
    //GAP }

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
        if (Timber.treeCount() > 0) {
            Timber.d(TextHelpers.joinStringLong("Limit ", maxMemory));
        }
        // Pixels * 4 layers * 4 bytes per pixel, with 10% headroom
        long potentialMemorySize = (long) ((long) size.getWidth() * size.getHeight() * 4 * 4 * 1.1F);
        if (Timber.treeCount() > 0) {
            Timber.d(TextHelpers.joinStringLong("PotentialMaximumMemorySize ", potentialMemorySize));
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
        double value = bytes;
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
        Size originalSize = null;
        try (InputStream inputStream = this.context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the bounds are decoded and no pixels are read. If the stream cannot be decoded,
            // outWidth and outHeight stay -1, giving Size(-1,-1). Its estimate is 1 * 16 * 1.1
            // bytes, which always fits, so null is returned.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(inputStream, null, options);
            originalSize = new Size(options.outWidth, options.outHeight);
        } catch (FileNotFoundException e) {
            if (Timber.treeCount() > 0) {
                Timber.e(e, "File not found till available memory calc");
            }
        } catch (IOException ignored) {
            // Only close() throws this; the bounds are already read.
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
            if (Timber.treeCount() > 0) {
                String formattedPotential = formatByteSize(potentialMemorySize);
                String formattedLimit = formatByteSize(maxMemory);
                Timber.w("Potential maximum image (" + originalSize + ") memory usage (" + formattedPotential + ") is greater than free memory limit (" + formattedLimit + "). Downscale image to " + scale + " from original size.");
            }
            allowedSize = new Size((int) (originalSize.getWidth() * scale), (int) (originalSize.getHeight() * scale));
        }
        if (Timber.treeCount() > 0) {
            String formattedPotential = formatByteSize(potentialMemorySize);
            String formattedLimit = formatByteSize(maxMemory);
            Object allowed = allowedSize == null ? "original" : allowedSize;
            Timber.d("Calc allowed size of " + uri + ": OriginalSize (" + originalSize + ") * max layers (4) = " + formattedPotential + ", limit is " + formattedLimit + ". So allowedSize is " + allowed + ".");
        }
        return allowedSize;
    }

    //GAP /**
     //GAP * Returns "" when the stored server data is missing, unparsable or has no categoryIds. A
     //GAP * categoryIds value that is not an object throws JSONException to the caller.
     //GAP */
    //GAP public String buildColoradoGppString() throws JSONException {
        //GAP Context context = this.context;
        //GAP AppPreferencesStore appPreferencesStore = new AppPreferencesStore(context, 0);
        //GAP new GppDataStorage(context);
        //GAP String string = appPreferencesStore.getPreferences().getString("OT_GPP_SERVER_DATA", "");
        //GAP JSONObject gppData = null;
        //GAP if (!StringUtils.isNullOrEmpty(string)) {
            //GAP try {
                //GAP gppData = new JSONObject(string);
            //GAP } catch (JSONException e) {
                //GAP // A parse failure is only logged. The empty object below then makes the method
                //GAP // return "" instead of throwing.
                //GAP ConsentUtils.logPrefixedException("GPPStringHandlergetGppData failed :", e, 6, "OneTrust");
            //GAP }
        //GAP }
        //GAP if (gppData == null) {
            //GAP gppData = new JSONObject();
        //GAP }
        //GAP if (!gppData.has("categoryIds")) {
            //GAP return "";
        //GAP }
        //GAP JSONObject categoryIds = gppData.getJSONObject("categoryIds");
        //GAP // Without a usable "general" object, every optBoolean below reads false. All seven
        //GAP // sensitive-data fields and all MSPA fields are then 0.
        //GAP JSONObject general = new JSONObject();
        //GAP if (gppData.has("general") && !e_2.package__2(gppData.getJSONObject("general"))) {
            //GAP general = gppData.getJSONObject("general");
        //GAP }
        //GAP if (e_2.package__2(categoryIds)) {
            //GAP return "";
        //GAP }
        //GAP a_2 configSources = new a_2(context, 3);
        //GAP String salePI = categoryIds.optString("salePI");
        //GAP String targetedAd = categoryIds.optString("targetedAd");
        //GAP int sharingNotice = configSources.try_(salePI, targetedAd);
        //GAP int saleOptOutNotice = configSources.public_(categoryIds.optString("salePI")) ? 1 : 0;
        //GAP int targetingAdNotice = configSources.public_(categoryIds.optString("targetedAd")) ? 1 : 0;
        //GAP int saleOptOut = configSources.new_(salePI);
        //GAP int targetOptOut = configSources.new_(targetedAd);
        //GAP int knownChildApplicable = configSources.new_(categoryIds.optString("knownChildSell"));
        //GAP int race;
        //GAP int religion;
        //GAP int health;
        //GAP int sexualOrientation;
        //GAP int immigration;
        //GAP int genetic;
        //GAP int biometric;
        //GAP if (general.optBoolean("sensitiveDataProcessApplicable")) {
            //GAP race = configSources.new_(categoryIds.optString("race"));
            //GAP religion = configSources.new_(categoryIds.optString("religion"));
            //GAP health = configSources.new_(categoryIds.optString("health"));
            //GAP sexualOrientation = configSources.new_(categoryIds.optString("sexualOrientation"));
            //GAP immigration = configSources.new_(categoryIds.optString("immigration"));
            //GAP genetic = configSources.new_(categoryIds.optString("genetic"));
            //GAP biometric = configSources.new_(categoryIds.optString("biometric"));
        //GAP } else {
            //GAP biometric = 0;
            //GAP immigration = 0;
            //GAP genetic = 0;
            //GAP race = 0;
            //GAP religion = 0;
            //GAP health = 0;
            //GAP sexualOrientation = 0;
        //GAP }
        //GAP HashMap sensitiveData = new HashMap();
        //GAP ConsentUtils.putTwoInts(race, sensitiveData, "sdp1", religion, "sdp2");
        //GAP ConsentUtils.putTwoInts(health, sensitiveData, "sdp3", sexualOrientation, "sdp4");
        //GAP ConsentUtils.putTwoInts(immigration, sensitiveData, "sdp5", genetic, "sdp6");
        //GAP sensitiveData.put("sdp7", biometric);
        //GAP StringBuilder sensitiveDataOptOut = a_2.goto_(sensitiveData, new String[]{"sdp1", "sdp2", "sdp3", "sdp4", "sdp5", "sdp6", "sdp7"});
        //GAP int mspaCovered = a_2.case_(general.optBoolean("isMSPAEnabled"));
        //GAP int mspaOptOutMode = 0;
        //GAP int mspaServiceProvMode = 0;
        //GAP // The two mode fields come from opposite booleans, so they always differ when MSPA is on
        //GAP // and a mode is set. Otherwise both stay 0.
        //GAP if (general.optBoolean("isMSPAEnabled") && !StringUtils.isNullOrEmpty(general.optString("mspaOptionMode"))) {
            //GAP boolean equals = "Opt-Out".equals(general.optString("mspaOptionMode"));
            //GAP mspaOptOutMode = a_2.case_(equals);
            //GAP mspaServiceProvMode = a_2.case_(!equals);
        //GAP }
        //GAP HashMap hashMap = new HashMap();
        //GAP // Version is always 1 in a 6-bit field, and every other number goes into a 2-bit field.
        //GAP hashMap.put("Version", BinaryStrings.toPaddedBinary(1, 6));
        //GAP hashMap.put("sharingNotice", BinaryStrings.toPaddedBinary(sharingNotice, 2));
        //GAP hashMap.put("saleOptOutNotice", BinaryStrings.toPaddedBinary(saleOptOutNotice, 2));
        //GAP hashMap.put("targetingAdNotice", BinaryStrings.toPaddedBinary(targetingAdNotice, 2));
        //GAP hashMap.put("saleOptOut", BinaryStrings.toPaddedBinary(saleOptOut, 2));
        //GAP hashMap.put("targetOptOut", BinaryStrings.toPaddedBinary(targetOptOut, 2));
        //GAP hashMap.put("knownChildApplicable", BinaryStrings.toPaddedBinary(knownChildApplicable, 2));
        //GAP hashMap.put("sensitiveDataOptOut", sensitiveDataOptOut.toString());
        //GAP hashMap.put("mspaCovered", BinaryStrings.toPaddedBinary(mspaCovered, 2));
        //GAP hashMap.put("mspaOptOutMode", BinaryStrings.toPaddedBinary(mspaOptOutMode, 2));
        //GAP hashMap.put("mspaServiceProvMode", BinaryStrings.toPaddedBinary(mspaServiceProvMode, 2));
        //GAP // HashMap keeps no order, so this array alone fixes the field order of the encoded string.
        //GAP // sensitiveDataOptOut comes before knownChildApplicable here, even though the map is
        //GAP // filled in another order. Reordering the array changes the output.
        //GAP return ConsentMapEncoder.encode(u.for_(hashMap, new String[]{"Version", "sharingNotice", "saleOptOutNotice", "targetingAdNotice", "saleOptOut", "targetOptOut", "sensitiveDataOptOut", "knownChildApplicable", "mspaCovered", "mspaOptOutMode", "mspaServiceProvMode"}));
    //GAP }

    //GAP /**
     //GAP * Writes the string only when GPP is enabled and the template is COLORADO. The USNATIONAL flag
     //GAP * overrides the stored template, so with it set nothing is written. An empty result is not
     //GAP * stored, which leaves any earlier IABGPP_10_String in place. Any exception is logged and
     //GAP * swallowed.
     //GAP */
    //GAP public void storeColoradoGppString() {
        //GAP try {
            //GAP AppPreferencesStore appPreferencesStore = new AppPreferencesStore(this.context, 0);
            //GAP AppPreferencesStore appPreferencesStore2 = new AppPreferencesStore(this.context, 0);
            //GAP new GppDataStorage(this.context);
            //GAP if (appPreferencesStore2.getPreferences().getBoolean("OT_GPP_IS_ENABLED", false)) {
                //GAP String string = appPreferencesStore.getPreferences().getString("OT_TEMPLATE_TYPE", "");
                //GAP if (StringUtils.isNullOrEmpty(string)) {
                    //GAP string = "";
                //GAP }
                //GAP if (appPreferencesStore.getPreferences().getBoolean("OT_USE_GPP_USNATIONAL", false)) {
                    //GAP string = "USNATIONAL";
                //GAP }
                //GAP if ("COLORADO".equalsIgnoreCase(string)) {
                    //GAP String coloradoGppString = buildColoradoGppString();
                    //GAP OTLogger.do_(4, "OneTrust", "Gpp - CPA (Colorado) String : " + coloradoGppString);
                    //GAP if (!StringUtils.isNullOrEmpty(coloradoGppString)) {
                        //GAP PreferenceManager.getDefaultSharedPreferences(this.context).edit().putString("IABGPP_10_String", coloradoGppString).apply();
                        //GAP return;
                    //GAP }
                    //GAP return;
                //GAP }
                //GAP return;
            //GAP }
            //GAP return;
        //GAP } catch (Exception e) {
            //GAP OTLogger.do_(6, "OneTrust", "computeColoradoString failed:" + e);
            //GAP return;
        //GAP }
    //GAP }

    //GAP /**
     //GAP * Always returns a JavaScript assignment of OTExternalConsent. With no preference-center data,
     //GAP * or after a JSONException, it holds whatever fields were added so far, possibly just {}. When
     //GAP * includeConsentDetails is false, consentedDate, addtlString and tcString are all empty.
     //GAP */
    //GAP public String buildExternalConsentScript(boolean includeConsentDetails) {
        //GAP JSONObject consentObject = new JSONObject();
        //GAP Context context = this.context;
        //GAP SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        //GAP try {
            //GAP JSONObject preferenceCenterData = new OTPublishersHeadlessSDK(context).getPreferenceCenterData();
            //GAP String tcString = "";
            //GAP if (preferenceCenterData == null) {
                //GAP OTLogger.do_(5, "WebviewConsentHelper", "Consent for WebView: No app data found, returning empty JSON.");
            //GAP } else {
                //GAP JSONArray groups = preferenceCenterData.getJSONArray("Groups");
                //GAP SharedPreferences sharedPreferences = context.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
                //GAP SharedPreferences sharedPreferences2 = context.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
                //GAP // With multiple profiles enabled, both references read through the active profile.
                //GAP if (ViewStyler.parseBoolean(sharedPreferences2.getString("OT_ENABLE_MULTI_PROFILE", Boolean.FALSE.toString()))) {
                    //GAP String string = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "");
                    //GAP sharedPreferences = new DualPreferences(context, sharedPreferences, string);
                    //GAP sharedPreferences2 = sharedPreferences;
                //GAP }
                //GAP // Braces and quotes are stripped, so {"a":1,"b":0} becomes a:1,b:0.
                //GAP consentObject.put("groups", filterConsentGroups(sharedPreferences2.getString("OTT_CONSENT_STATUS", ""), groups).replace("{", "").replace("}", "").replace("\"", ""));
                //GAP consentObject.put("USPrivacy", defaultSharedPreferences.getString("IABUSPrivacy_String", ""));
                //GAP if (includeConsentDetails) {
                    //GAP SharedPreferences sharedPreferences3 = context.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
                    //GAP AppPreferencesStore appPreferencesStore = new AppPreferencesStore(context);
                    //GAP if (ViewStyler.parseBoolean(appPreferencesStore.getPreferences().getString("OT_ENABLE_MULTI_PROFILE", Boolean.FALSE.toString()))) {
                        //GAP String profileId = sharedPreferences3.getString("OT_ACTIVE_PROFILE_ID", "");
                        //GAP sharedPreferences3 = new DualPreferences(context, sharedPreferences3, profileId);
                    //GAP }
                    //GAP // The stored value is epoch milliseconds as text. The "0" default formats as
                    //GAP // epoch zero.
                    //GAP long longValue = Long.valueOf(sharedPreferences3.getString("OTT_LAST_GIVEN_CONSENT", "0")).longValue();
                    //GAP TimeZone timeZone = TimeZone.getTimeZone("GMT");
                    //GAP // The time is always shown in GMT, while day and month names follow the
                    //GAP // device's format locale.
                    //GAP SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.getDefault(Locale.Category.FORMAT));
                    //GAP simpleDateFormat.setTimeZone(timeZone);
                    //GAP Date date = new Date();
                    //GAP date.setTime(longValue);
                    //GAP consentObject.put("consentedDate", simpleDateFormat.format(date));
                    //GAP consentObject.put("addtlString", defaultSharedPreferences.getString("IABTCF_AddtlConsent", ""));
                    //GAP SharedPreferences defaultSharedPreferences2 = PreferenceManager.getDefaultSharedPreferences(context);
                    //GAP // The GPP string stored under key 2 takes precedence, and the TCF string is
                    //GAP // the fallback. If both are empty, tcString stays "".
                    //GAP String consentString = defaultSharedPreferences2.getString("IABGPP_2_String", "");
                    //GAP if (StringUtils.isNullOrEmpty(consentString)) {
                        //GAP consentString = defaultSharedPreferences2.getString("IABTCF_TCString", "");
                    //GAP }
                    //GAP if (!StringUtils.isNullOrEmpty(consentString)) {
                        //GAP tcString = consentString;
                    //GAP }
                //GAP } else {
                    //GAP consentObject.put("consentedDate", "");
                    //GAP consentObject.put("addtlString", "");
                //GAP }
                //GAP consentObject.put("tcString", tcString);
            //GAP }
        //GAP } catch (JSONException e) {
            //GAP ConsentUtils.logException(e, new StringBuilder("Error on constructing webviewConsentObject. Error msg = "), 6, "WebviewConsentHelper");
        //GAP }
        //GAP String script = "var OTExternalConsent = " + consentObject.toString();
        //GAP OTLogger.do_(3, "WebviewConsentHelper", "ConsentForWebView :" + script);
        //GAP return script;
    //GAP }

    //GAP /**
     //GAP * Sets every always-active group to 1, overwriting any status already present. IDs beginning
     //GAP * with the four listed prefixes are left untouched. An empty preference adds nothing.
     //GAP */
    //GAP public void addAlwaysActiveGroups(JSONObject consentGroups) throws JSONException {
        //GAP JSONArray names;
        //GAP Context context = this.context;
        //GAP SharedPreferences sharedPreferences = context.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
        //GAP SharedPreferences preferences = ConsentUtils.getPreferences(context);
        //GAP SharedPreferences groupPreferences = sharedPreferences;
        //GAP if (ConsentUtils.getBooleanPref(Boolean.FALSE, preferences, "OT_ENABLE_MULTI_PROFILE")) {
            //GAP String string = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "");
            //GAP groupPreferences = new DualPreferences(context, sharedPreferences, string);
        //GAP }
        //GAP String alwaysActiveGroups = groupPreferences.getString("OTT_ALWAYS_ACTIVE_GROUPS", "");
        //GAP if (StringUtils.isNullOrEmpty(alwaysActiveGroups) || e_2.finally_(names = new JSONObject(alwaysActiveGroups).names())) {
            //GAP return;
        //GAP }
        //GAP for (int i = 0; i < names.length(); i++) {
            //GAP String groupId = names.getString(i);
            //GAP if (!groupId.startsWith("ISPV2") && !groupId.startsWith("ISP2V2") && !groupId.startsWith("IFEV2") && !groupId.startsWith("IFE2V2")) {
                //GAP consentGroups.put(groupId, 1);
            //GAP }
        //GAP }
    //GAP }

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

    //GAP /**
     //GAP * An empty or unparsable consentStatus throws JSONException to the caller. With no keys the
     //GAP * loop never runs, so always-active groups are not added either.
     //GAP */
    //GAP public String filterConsentGroups(String consentStatus, JSONArray groups) throws JSONException {
        //GAP JSONObject statusObject = new JSONObject(consentStatus);
        //GAP OTLogger.do_(3, "WebviewConsentHelper", "OTSDK consented group and status = " + consentStatus);
        //GAP JSONObject filtered = new JSONObject();
        //GAP Iterator<String> keys = statusObject.keys();
        //GAP while (keys.hasNext()) {
            //GAP String next = keys.next();
            //GAP try {
                //GAP Object status = statusObject.get(next);
                //GAP int i = 0;
                //GAP while (i < groups.length()) {
                    //GAP JSONObject group = groups.getJSONObject(i);
                    //GAP // The parent and each of its subgroups are matched separately, so either can
                    //GAP // contribute an entry.
                    //GAP if (group.has("SubGroups")) {
                        //GAP JSONArray subGroups = group.getJSONArray("SubGroups");
                        //GAP copyCookieIfMatches(filtered, next, status, group);
                        //GAP for (int j = 0; j < subGroups.length(); j++) {
                            //GAP copyCookieIfMatches(filtered, next, status, subGroups.getJSONObject(j));
                        //GAP }
                    //GAP } else {
                        //GAP copyCookieIfMatches(filtered, next, status, group);
                    //GAP }
                    //GAP i++;
                //GAP }
                //GAP // Runs once per key. Repeating it is harmless because it only writes 1 for the
                //GAP // same ids.
                //GAP addAlwaysActiveGroups(filtered);
            //GAP } catch (JSONException e) {
                //GAP ConsentUtils.logException(e, new StringBuilder("Error on parsing. Error msg = "), 6, "WebviewConsentHelper");
            //GAP }
        //GAP }
        //GAP return filtered.toString();
    //GAP }
}
