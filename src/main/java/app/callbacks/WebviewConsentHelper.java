package app.callbacks;

//GAP(J) import app.StringUtils;
import app.banner.ui.TextHelpers;
import app.gpp.BinaryStrings;
//GAP(J) import app.gpp.ConsentMapEncoder;
import app.gpp.GppDataStorage;
//GAP(J) import app.prefs.split.AppPreferencesStore;
//GAP(J) import app.prefs.split.DualPreferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Size;

//GAP(J) import com.google.android.exoplayer2.upstream.i_2;
//GAP(J) import com.google.android.exoplayer2.upstream.j_2;
//GAP(J) import com.google.android.material.shape.e_2;
//GAP(J) import com.google.common.reflect.u;
//GAP(J) import com.google.mlkit.common.internal.model.a_2;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
//GAP(J) import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;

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

public final class WebviewConsentHelper /*GAP(J) implements i_2 GAP(J)*/ {
    public final Context context;

    //GAP(J) @Override // com.google.android.exoplayer2.upstream.i_2
    //GAP(J) public j_2 do_() {
        //GAP(J) return new com.google.android.exoplayer2.upstream.b(this.context);
    //GAP(J) }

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

    //GAP(J) /**
     //GAP(J) * Returns "" when the stored server data is missing, unparsable or has no categoryIds. A
     //GAP(J) * categoryIds value that is not an object throws JSONException to the caller.
     //GAP(J) */
    //GAP(J) public String buildColoradoGppString() throws JSONException {
        //GAP(J) Context context = this.context;
        //GAP(J) AppPreferencesStore appPreferencesStore = new AppPreferencesStore(context, 0);
        //GAP(J) new GppDataStorage(context);
        //GAP(J) String string = appPreferencesStore.getPreferences().getString("OT_GPP_SERVER_DATA", "");
        //GAP(J) JSONObject gppData = null;
        //GAP(J) if (!StringUtils.isNullOrEmpty(string)) {
            //GAP(J) try {
                //GAP(J) gppData = new JSONObject(string);
            //GAP(J) } catch (JSONException e) {
                //GAP(J) // A parse failure is only logged. The empty object below then makes the method
                //GAP(J) // return "" instead of throwing.
                //GAP(J) ConsentUtils.logPrefixedException("GPPStringHandlergetGppData failed :", e, 6, "OneTrust");
            //GAP(J) }
        //GAP(J) }
        //GAP(J) if (gppData == null) {
            //GAP(J) gppData = new JSONObject();
        //GAP(J) }
        //GAP(J) if (!gppData.has("categoryIds")) {
            //GAP(J) return "";
        //GAP(J) }
        //GAP(J) JSONObject categoryIds = gppData.getJSONObject("categoryIds");
        //GAP(J) // Without a usable "general" object, every optBoolean below reads false. All seven
        //GAP(J) // sensitive-data fields and all MSPA fields are then 0.
        //GAP(J) JSONObject general = new JSONObject();
        //GAP(J) if (gppData.has("general") && !e_2.package__2(gppData.getJSONObject("general"))) {
            //GAP(J) general = gppData.getJSONObject("general");
        //GAP(J) }
        //GAP(J) if (e_2.package__2(categoryIds)) {
            //GAP(J) return "";
        //GAP(J) }
        //GAP(J) a_2 configSources = new a_2(context, 3);
        //GAP(J) String salePI = categoryIds.optString("salePI");
        //GAP(J) String targetedAd = categoryIds.optString("targetedAd");
        //GAP(J) int sharingNotice = configSources.try_(salePI, targetedAd);
        //GAP(J) int saleOptOutNotice = configSources.public_(categoryIds.optString("salePI")) ? 1 : 0;
        //GAP(J) int targetingAdNotice = configSources.public_(categoryIds.optString("targetedAd")) ? 1 : 0;
        //GAP(J) int saleOptOut = configSources.new_(salePI);
        //GAP(J) int targetOptOut = configSources.new_(targetedAd);
        //GAP(J) int knownChildApplicable = configSources.new_(categoryIds.optString("knownChildSell"));
        //GAP(J) int race;
        //GAP(J) int religion;
        //GAP(J) int health;
        //GAP(J) int sexualOrientation;
        //GAP(J) int immigration;
        //GAP(J) int genetic;
        //GAP(J) int biometric;
        //GAP(J) if (general.optBoolean("sensitiveDataProcessApplicable")) {
            //GAP(J) race = configSources.new_(categoryIds.optString("race"));
            //GAP(J) religion = configSources.new_(categoryIds.optString("religion"));
            //GAP(J) health = configSources.new_(categoryIds.optString("health"));
            //GAP(J) sexualOrientation = configSources.new_(categoryIds.optString("sexualOrientation"));
            //GAP(J) immigration = configSources.new_(categoryIds.optString("immigration"));
            //GAP(J) genetic = configSources.new_(categoryIds.optString("genetic"));
            //GAP(J) biometric = configSources.new_(categoryIds.optString("biometric"));
        //GAP(J) } else {
            //GAP(J) biometric = 0;
            //GAP(J) immigration = 0;
            //GAP(J) genetic = 0;
            //GAP(J) race = 0;
            //GAP(J) religion = 0;
            //GAP(J) health = 0;
            //GAP(J) sexualOrientation = 0;
        //GAP(J) }
        //GAP(J) HashMap sensitiveData = new HashMap();
        //GAP(J) ConsentUtils.putTwoInts(race, sensitiveData, "sdp1", religion, "sdp2");
        //GAP(J) ConsentUtils.putTwoInts(health, sensitiveData, "sdp3", sexualOrientation, "sdp4");
        //GAP(J) ConsentUtils.putTwoInts(immigration, sensitiveData, "sdp5", genetic, "sdp6");
        //GAP(J) sensitiveData.put("sdp7", biometric);
        //GAP(J) StringBuilder sensitiveDataOptOut = a_2.goto_(sensitiveData, new String[]{"sdp1", "sdp2", "sdp3", "sdp4", "sdp5", "sdp6", "sdp7"});
        //GAP(J) int mspaCovered = a_2.case_(general.optBoolean("isMSPAEnabled"));
        //GAP(J) int mspaOptOutMode = 0;
        //GAP(J) int mspaServiceProvMode = 0;
        //GAP(J) // The two mode fields come from opposite booleans, so they always differ when MSPA is on
        //GAP(J) // and a mode is set. Otherwise both stay 0.
        //GAP(J) if (general.optBoolean("isMSPAEnabled") && !StringUtils.isNullOrEmpty(general.optString("mspaOptionMode"))) {
            //GAP(J) boolean equals = "Opt-Out".equals(general.optString("mspaOptionMode"));
            //GAP(J) mspaOptOutMode = a_2.case_(equals);
            //GAP(J) mspaServiceProvMode = a_2.case_(!equals);
        //GAP(J) }
        //GAP(J) HashMap hashMap = new HashMap();
        //GAP(J) // Version is always 1 in a 6-bit field, and every other number goes into a 2-bit field.
        //GAP(J) hashMap.put("Version", BinaryStrings.toPaddedBinary(1, 6));
        //GAP(J) hashMap.put("sharingNotice", BinaryStrings.toPaddedBinary(sharingNotice, 2));
        //GAP(J) hashMap.put("saleOptOutNotice", BinaryStrings.toPaddedBinary(saleOptOutNotice, 2));
        //GAP(J) hashMap.put("targetingAdNotice", BinaryStrings.toPaddedBinary(targetingAdNotice, 2));
        //GAP(J) hashMap.put("saleOptOut", BinaryStrings.toPaddedBinary(saleOptOut, 2));
        //GAP(J) hashMap.put("targetOptOut", BinaryStrings.toPaddedBinary(targetOptOut, 2));
        //GAP(J) hashMap.put("knownChildApplicable", BinaryStrings.toPaddedBinary(knownChildApplicable, 2));
        //GAP(J) hashMap.put("sensitiveDataOptOut", sensitiveDataOptOut.toString());
        //GAP(J) hashMap.put("mspaCovered", BinaryStrings.toPaddedBinary(mspaCovered, 2));
        //GAP(J) hashMap.put("mspaOptOutMode", BinaryStrings.toPaddedBinary(mspaOptOutMode, 2));
        //GAP(J) hashMap.put("mspaServiceProvMode", BinaryStrings.toPaddedBinary(mspaServiceProvMode, 2));
        //GAP(J) // HashMap keeps no order, so this array alone fixes the field order of the encoded string.
        //GAP(J) // sensitiveDataOptOut comes before knownChildApplicable here, even though the map is
        //GAP(J) // filled in another order. Reordering the array changes the output.
        //GAP(J) return ConsentMapEncoder.encode(u.for_(hashMap, new String[]{"Version", "sharingNotice", "saleOptOutNotice", "targetingAdNotice", "saleOptOut", "targetOptOut", "sensitiveDataOptOut", "knownChildApplicable", "mspaCovered", "mspaOptOutMode", "mspaServiceProvMode"}));
    //GAP(J) }

    //GAP(J) /**
     //GAP(J) * Writes the string only when GPP is enabled and the template is COLORADO. The USNATIONAL flag
     //GAP(J) * overrides the stored template, so with it set nothing is written. An empty result is not
     //GAP(J) * stored, which leaves any earlier IABGPP_10_String in place. Any exception is logged and
     //GAP(J) * swallowed.
     //GAP(J) */
    //GAP(J) public void storeColoradoGppString() {
        //GAP(J) try {
            //GAP(J) AppPreferencesStore appPreferencesStore = new AppPreferencesStore(this.context, 0);
            //GAP(J) AppPreferencesStore appPreferencesStore2 = new AppPreferencesStore(this.context, 0);
            //GAP(J) new GppDataStorage(this.context);
            //GAP(J) if (appPreferencesStore2.getPreferences().getBoolean("OT_GPP_IS_ENABLED", false)) {
                //GAP(J) String string = appPreferencesStore.getPreferences().getString("OT_TEMPLATE_TYPE", "");
                //GAP(J) if (StringUtils.isNullOrEmpty(string)) {
                    //GAP(J) string = "";
                //GAP(J) }
                //GAP(J) if (appPreferencesStore.getPreferences().getBoolean("OT_USE_GPP_USNATIONAL", false)) {
                    //GAP(J) string = "USNATIONAL";
                //GAP(J) }
                //GAP(J) if ("COLORADO".equalsIgnoreCase(string)) {
                    //GAP(J) String coloradoGppString = buildColoradoGppString();
                    //GAP(J) OTLogger.do_(4, "OneTrust", "Gpp - CPA (Colorado) String : " + coloradoGppString);
                    //GAP(J) if (!StringUtils.isNullOrEmpty(coloradoGppString)) {
                        //GAP(J) PreferenceManager.getDefaultSharedPreferences(this.context).edit().putString("IABGPP_10_String", coloradoGppString).apply();
                        //GAP(J) return;
                    //GAP(J) }
                    //GAP(J) return;
                //GAP(J) }
                //GAP(J) return;
            //GAP(J) }
            //GAP(J) return;
        //GAP(J) } catch (Exception e) {
            //GAP(J) OTLogger.do_(6, "OneTrust", "computeColoradoString failed:" + e);
            //GAP(J) return;
        //GAP(J) }
    //GAP(J) }

    //GAP(J) /**
     //GAP(J) * Always returns a JavaScript assignment of OTExternalConsent. With no preference-center data,
     //GAP(J) * or after a JSONException, it holds whatever fields were added so far, possibly just {}. When
     //GAP(J) * includeConsentDetails is false, consentedDate, addtlString and tcString are all empty.
     //GAP(J) */
    //GAP(J) public String buildExternalConsentScript(boolean includeConsentDetails) {
        //GAP(J) JSONObject consentObject = new JSONObject();
        //GAP(J) Context context = this.context;
        //GAP(J) SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        //GAP(J) try {
            //GAP(J) JSONObject preferenceCenterData = new OTPublishersHeadlessSDK(context).getPreferenceCenterData();
            //GAP(J) String tcString = "";
            //GAP(J) if (preferenceCenterData == null) {
                //GAP(J) OTLogger.do_(5, "WebviewConsentHelper", "Consent for WebView: No app data found, returning empty JSON.");
            //GAP(J) } else {
                //GAP(J) JSONArray groups = preferenceCenterData.getJSONArray("Groups");
                //GAP(J) SharedPreferences sharedPreferences = context.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
                //GAP(J) SharedPreferences sharedPreferences2 = context.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
                //GAP(J) // With multiple profiles enabled, both references read through the active profile.
                //GAP(J) if (ViewStyler.parseBoolean(sharedPreferences2.getString("OT_ENABLE_MULTI_PROFILE", Boolean.FALSE.toString()))) {
                    //GAP(J) String string = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "");
                    //GAP(J) sharedPreferences = new DualPreferences(context, sharedPreferences, string);
                    //GAP(J) sharedPreferences2 = sharedPreferences;
                //GAP(J) }
                //GAP(J) // Braces and quotes are stripped, so {"a":1,"b":0} becomes a:1,b:0.
                //GAP(J) consentObject.put("groups", filterConsentGroups(sharedPreferences2.getString("OTT_CONSENT_STATUS", ""), groups).replace("{", "").replace("}", "").replace("\"", ""));
                //GAP(J) consentObject.put("USPrivacy", defaultSharedPreferences.getString("IABUSPrivacy_String", ""));
                //GAP(J) if (includeConsentDetails) {
                    //GAP(J) SharedPreferences sharedPreferences3 = context.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
                    //GAP(J) AppPreferencesStore appPreferencesStore = new AppPreferencesStore(context);
                    //GAP(J) if (ViewStyler.parseBoolean(appPreferencesStore.getPreferences().getString("OT_ENABLE_MULTI_PROFILE", Boolean.FALSE.toString()))) {
                        //GAP(J) String profileId = sharedPreferences3.getString("OT_ACTIVE_PROFILE_ID", "");
                        //GAP(J) sharedPreferences3 = new DualPreferences(context, sharedPreferences3, profileId);
                    //GAP(J) }
                    //GAP(J) // The stored value is epoch milliseconds as text. The "0" default formats as
                    //GAP(J) // epoch zero.
                    //GAP(J) long longValue = Long.valueOf(sharedPreferences3.getString("OTT_LAST_GIVEN_CONSENT", "0")).longValue();
                    //GAP(J) TimeZone timeZone = TimeZone.getTimeZone("GMT");
                    //GAP(J) // The time is always shown in GMT, while day and month names follow the
                    //GAP(J) // device's format locale.
                    //GAP(J) SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.getDefault(Locale.Category.FORMAT));
                    //GAP(J) simpleDateFormat.setTimeZone(timeZone);
                    //GAP(J) Date date = new Date();
                    //GAP(J) date.setTime(longValue);
                    //GAP(J) consentObject.put("consentedDate", simpleDateFormat.format(date));
                    //GAP(J) consentObject.put("addtlString", defaultSharedPreferences.getString("IABTCF_AddtlConsent", ""));
                    //GAP(J) SharedPreferences defaultSharedPreferences2 = PreferenceManager.getDefaultSharedPreferences(context);
                    //GAP(J) // The GPP string stored under key 2 takes precedence, and the TCF string is
                    //GAP(J) // the fallback. If both are empty, tcString stays "".
                    //GAP(J) String consentString = defaultSharedPreferences2.getString("IABGPP_2_String", "");
                    //GAP(J) if (StringUtils.isNullOrEmpty(consentString)) {
                        //GAP(J) consentString = defaultSharedPreferences2.getString("IABTCF_TCString", "");
                    //GAP(J) }
                    //GAP(J) if (!StringUtils.isNullOrEmpty(consentString)) {
                        //GAP(J) tcString = consentString;
                    //GAP(J) }
                //GAP(J) } else {
                    //GAP(J) consentObject.put("consentedDate", "");
                    //GAP(J) consentObject.put("addtlString", "");
                //GAP(J) }
                //GAP(J) consentObject.put("tcString", tcString);
            //GAP(J) }
        //GAP(J) } catch (JSONException e) {
            //GAP(J) ConsentUtils.logException(e, new StringBuilder("Error on constructing webviewConsentObject. Error msg = "), 6, "WebviewConsentHelper");
        //GAP(J) }
        //GAP(J) String script = "var OTExternalConsent = " + consentObject.toString();
        //GAP(J) OTLogger.do_(3, "WebviewConsentHelper", "ConsentForWebView :" + script);
        //GAP(J) return script;
    //GAP(J) }

    //GAP(J) /**
     //GAP(J) * Sets every always-active group to 1, overwriting any status already present. IDs beginning
     //GAP(J) * with the four listed prefixes are left untouched. An empty preference adds nothing.
     //GAP(J) */
    //GAP(J) public void addAlwaysActiveGroups(JSONObject consentGroups) throws JSONException {
        //GAP(J) JSONArray names;
        //GAP(J) Context context = this.context;
        //GAP(J) SharedPreferences sharedPreferences = context.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
        //GAP(J) SharedPreferences preferences = ConsentUtils.getPreferences(context);
        //GAP(J) SharedPreferences groupPreferences = sharedPreferences;
        //GAP(J) if (ConsentUtils.getBooleanPref(Boolean.FALSE, preferences, "OT_ENABLE_MULTI_PROFILE")) {
            //GAP(J) String string = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "");
            //GAP(J) groupPreferences = new DualPreferences(context, sharedPreferences, string);
        //GAP(J) }
        //GAP(J) String alwaysActiveGroups = groupPreferences.getString("OTT_ALWAYS_ACTIVE_GROUPS", "");
        //GAP(J) if (StringUtils.isNullOrEmpty(alwaysActiveGroups) || e_2.finally_(names = new JSONObject(alwaysActiveGroups).names())) {
            //GAP(J) return;
        //GAP(J) }
        //GAP(J) for (int i = 0; i < names.length(); i++) {
            //GAP(J) String groupId = names.getString(i);
            //GAP(J) if (!groupId.startsWith("ISPV2") && !groupId.startsWith("ISP2V2") && !groupId.startsWith("IFEV2") && !groupId.startsWith("IFE2V2")) {
                //GAP(J) consentGroups.put(groupId, 1);
            //GAP(J) }
        //GAP(J) }
    //GAP(J) }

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

    //GAP(J) /**
     //GAP(J) * An empty or unparsable consentStatus throws JSONException to the caller. With no keys the
     //GAP(J) * loop never runs, so always-active groups are not added either.
     //GAP(J) */
    //GAP(J) public String filterConsentGroups(String consentStatus, JSONArray groups) throws JSONException {
        //GAP(J) JSONObject statusObject = new JSONObject(consentStatus);
        //GAP(J) OTLogger.do_(3, "WebviewConsentHelper", "OTSDK consented group and status = " + consentStatus);
        //GAP(J) JSONObject filtered = new JSONObject();
        //GAP(J) Iterator<String> keys = statusObject.keys();
        //GAP(J) while (keys.hasNext()) {
            //GAP(J) String next = keys.next();
            //GAP(J) try {
                //GAP(J) Object status = statusObject.get(next);
                //GAP(J) int i = 0;
                //GAP(J) while (i < groups.length()) {
                    //GAP(J) JSONObject group = groups.getJSONObject(i);
                    //GAP(J) // The parent and each of its subgroups are matched separately, so either can
                    //GAP(J) // contribute an entry.
                    //GAP(J) if (group.has("SubGroups")) {
                        //GAP(J) JSONArray subGroups = group.getJSONArray("SubGroups");
                        //GAP(J) copyCookieIfMatches(filtered, next, status, group);
                        //GAP(J) for (int j = 0; j < subGroups.length(); j++) {
                            //GAP(J) copyCookieIfMatches(filtered, next, status, subGroups.getJSONObject(j));
                        //GAP(J) }
                    //GAP(J) } else {
                        //GAP(J) copyCookieIfMatches(filtered, next, status, group);
                    //GAP(J) }
                    //GAP(J) i++;
                //GAP(J) }
                //GAP(J) // Runs once per key. Repeating it is harmless because it only writes 1 for the
                //GAP(J) // same ids.
                //GAP(J) addAlwaysActiveGroups(filtered);
            //GAP(J) } catch (JSONException e) {
                //GAP(J) ConsentUtils.logException(e, new StringBuilder("Error on parsing. Error msg = "), 6, "WebviewConsentHelper");
            //GAP(J) }
        //GAP(J) }
        //GAP(J) return filtered.toString();
    //GAP(J) }
}
