/*
 * Computes a section string from server data saved in preferences: computeGppString parses the
 * stored JSON, turns each id under categoryIds into a number through a_2, renders the fields with
 * BinaryStrings.toPaddedBinary and hands twelve named fields in a fixed order to
 * ConsentMapEncoder. updateCpraString runs that and saves a non-empty result as IABGPP_8_String in
 * the default shared preferences. The class also holds a reflective factory that builds a
 * GlideModule from a class name and turns every failure into a runtime exception.
 */
package app.support;

import android.content.Context;
import android.preference.PreferenceManager;

import app.callbacks.ConsentUtils;
import app.gpp.BinaryStrings;
import app.gpp.ConsentMapEncoder;
import app.gpp.GppDataStorage;
import app.keyframes.StringUtils;
import app.prefs.split.AppPreferencesStore;

import com.bumptech.glide.module.GlideModule;
import com.google.android.material.shape.e_2;
import com.google.common.reflect.u;
import com.google.mlkit.common.internal.model.a_2;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class GppStringHandler {
    public final Context context;

    public GppStringHandler(Context context) {
        this.context = context;
    }

    /**
     * Appends one toPaddedBinary(value, 2) string per key, in key order; a key absent from the map
     * adds nothing, so the output gets shorter rather than holding a placeholder, and a
     * non-Integer value throws ClassCastException.
     */
    public static void appendMappedValues(HashMap map, StringBuilder sb, String[] keys) {
        for (String key : keys) {
            Integer num = (Integer) map.get(key);
            if (num != null) {
                sb.append(BinaryStrings.toPaddedBinary(num.intValue(), 2));
            }
        }
    }

    /**
     * When knownChildApplicable is false or missing, both entries are 0 and configSources is never
     * consulted; otherwise they come from the ids under knownChildSell and knownChildSharePI, the
     * latter stored under the shorter key knownChildShare.
     */
    public static HashMap buildKnownChildMap(JSONObject general, JSONObject categoryIds, a_2 configSources) {
        int knownChildSell;
        int knownChildShare;
        if (general.optBoolean("knownChildApplicable")) {
            knownChildSell = configSources.new_(categoryIds.optString("knownChildSell"));
            knownChildShare = configSources.new_(categoryIds.optString("knownChildSharePI"));
        } else {
            knownChildSell = 0;
            knownChildShare = 0;
        }
        HashMap map = new HashMap();
        ConsentUtils.putTwoInts(knownChildSell, map, "knownChildSell", knownChildShare, "knownChildShare");
        return map;
    }

    public final String computeGppString() throws JSONException {
        JSONObject gppData = null;
        Context context = this.context;
        // Server data is read from the AppPreferencesStore preferences, not from the default
        // shared preferences that updateCpraString writes to.
        AppPreferencesStore appPreferencesStore = new AppPreferencesStore(context, 0);
        new GppDataStorage(context);
        String string = appPreferencesStore.getPreferences().getString("OT_GPP_SERVER_DATA", "");
        if (!StringUtils.isNullOrEmpty(string)) {
            try {
                gppData = new JSONObject(string);
            } catch (JSONException e) {
                ConsentUtils.logPrefixedException("GPPStringHandlergetGppData failed :", e, 6, "OneTrust");
            }
        }
        // Missing or unparsable server data is treated as empty.
        if (gppData == null) {
            gppData = new JSONObject();
        }
        // Without categoryIds there is nothing to encode, so an empty string is returned and
        // updateCpraString saves nothing.
        if (!gppData.has("categoryIds")) {
            return "";
        }
        // getJSONObject throws JSONException when categoryIds is present but not an object, and
        // that exception leaves this method.
        JSONObject categoryIds = gppData.getJSONObject("categoryIds");
        JSONObject general = new JSONObject();
        // general stays an empty object unless present and accepted by e_2.package__2, in which
        // case every general flag below reads false and the optional sections are zeroed.
        if (gppData.has("general") && !e_2.package__2(gppData.getJSONObject("general"))) {
            general = gppData.getJSONObject("general");
        }
        if (e_2.package__2(categoryIds)) {
            return "";
        }
        a_2 configSources = new a_2(context, 3);
        // The two notice flags are 1 or 0 from a_2.public_, while the opt-out values take whatever
        // number a_2.new_ returns for the same id.
        int sharingOptOutNotice = configSources.public_(categoryIds.optString("sharePI")) ? 1 : 0;
        int saleOptOutNotice = configSources.public_(categoryIds.optString("salePI")) ? 1 : 0;
        int saleOptOut = configSources.new_(categoryIds.optString("salePI"));
        int sharingOptOut = configSources.new_(categoryIds.optString("sharePI"));
        int personalData = configSources.new_(categoryIds.optString("personalData"));
        HashMap knownChildMap = buildKnownChildMap(general, categoryIds, configSources);
        StringBuilder sb = new StringBuilder();
        appendMappedValues(knownChildMap, sb, new String[]{"knownChildSell", "knownChildShare"});
        int sensitivePI;
        int sensitiveSI;
        int geolocation;
        int reproductiveInfo;
        int communication;
        int genetic;
        int biometric;
        int health;
        int sexualOrientation;
        // All nine sensitive-data values are read only when sensitiveDataProcessApplicable is
        // true; otherwise each is 0.
        if (general.optBoolean("sensitiveDataProcessApplicable")) {
            sensitivePI = configSources.new_(categoryIds.optString("sensitivePI"));
            sensitiveSI = configSources.new_(categoryIds.optString("sensitiveSI"));
            geolocation = configSources.new_(categoryIds.optString("geolocation"));
            reproductiveInfo = configSources.new_(categoryIds.optString("rrepInfo"));
            communication = configSources.new_(categoryIds.optString("communication"));
            genetic = configSources.new_(categoryIds.optString("genetic"));
            biometric = configSources.new_(categoryIds.optString("biometric"));
            health = configSources.new_(categoryIds.optString("health"));
            sexualOrientation = configSources.new_(categoryIds.optString("sexualOrientation"));
        } else {
            sexualOrientation = 0;
            health = 0;
            biometric = 0;
            genetic = 0;
            reproductiveInfo = 0;
            geolocation = 0;
            communication = 0;
            sensitivePI = 0;
            sensitiveSI = 0;
        }
        HashMap map = new HashMap();
        ConsentUtils.putTwoInts(sensitivePI, map, "sdp1", sensitiveSI, "sdp2");
        ConsentUtils.putTwoInts(geolocation, map, "sdp3", reproductiveInfo, "sdp4");
        ConsentUtils.putTwoInts(communication, map, "sdp5", genetic, "sdp6");
        ConsentUtils.putTwoInts(biometric, map, "sdp7", health, "sdp8");
        map.put("sdp9", sexualOrientation);
        StringBuilder sensitiveDataOptOut = a_2.goto_(map, new String[]{"sdp1", "sdp2", "sdp3", "sdp4", "sdp5", "sdp6", "sdp7", "sdp8", "sdp9"});
        // The limit notice is 1 when any character of the combined opt-out text is '1'; a text
        // that is all zeros gives 0.
        int sensitiveDataLimitNotice = sensitiveDataOptOut.toString().contains("1") ? 1 : 0;
        boolean mspaEnabled = general.optBoolean("isMSPAEnabled");
        int mspaCovered = a_2.case_(mspaEnabled);
        int mspaOptOutMode;
        int mspaServiceProvMode;
        // An empty mspaOptionMode leaves both modes 0; any non-empty value other than exactly
        // "Opt-Out" selects the service-provider mode, so a lower-case "opt-out" does too.
        if (mspaEnabled) {
            String mspaOptionMode = general.optString("mspaOptionMode");
            if (!StringUtils.isNullOrEmpty(mspaOptionMode)) {
                boolean isOptOut = "Opt-Out".equals(mspaOptionMode);
                mspaOptOutMode = a_2.case_(isOptOut);
                mspaServiceProvMode = a_2.case_(!isOptOut);
            } else {
                mspaServiceProvMode = 0;
                mspaOptOutMode = 0;
            }
        } else {
            mspaServiceProvMode = 0;
            mspaOptOutMode = 0;
        }
        HashMap map2 = new HashMap();
        // Version is rendered with width 6 and every other numeric field with width 2; the two
        // composed fields are stored as already built.
        map2.put("Version", BinaryStrings.toPaddedBinary(1, 6));
        map2.put("saleOptOutNotice", BinaryStrings.toPaddedBinary(saleOptOutNotice, 2));
        map2.put("sharingOptOutNotice", BinaryStrings.toPaddedBinary(sharingOptOutNotice, 2));
        map2.put("sensitiveDataLimitNotice", BinaryStrings.toPaddedBinary(sensitiveDataLimitNotice, 2));
        map2.put("saleOptOut", BinaryStrings.toPaddedBinary(saleOptOut, 2));
        map2.put("sharingOptOut", BinaryStrings.toPaddedBinary(sharingOptOut, 2));
        map2.put("sensitiveDataOptOut", sensitiveDataOptOut.toString());
        map2.put("knownChildApplicable", sb.toString());
        map2.put("personalData", BinaryStrings.toPaddedBinary(personalData, 2));
        map2.put("mspaCovered", BinaryStrings.toPaddedBinary(mspaCovered, 2));
        map2.put("mspaOptOutMode", BinaryStrings.toPaddedBinary(mspaOptOutMode, 2));
        map2.put("mspaServiceProvMode", BinaryStrings.toPaddedBinary(mspaServiceProvMode, 2));
        // The key array lists the twelve fields in the order given to u.for_, so it must stay in
        // step with the map keys above.
        return ConsentMapEncoder.encode(u.for_(map2, new String[]{"Version", "saleOptOutNotice", "sharingOptOutNotice", "sensitiveDataLimitNotice", "saleOptOut", "sharingOptOut", "sensitiveDataOptOut", "knownChildApplicable", "personalData", "mspaCovered", "mspaOptOutMode", "mspaServiceProvMode"}));
    }

    /**
     * Class.forName initialises the named class and the no-argument constructor is then invoked
     * reflectively; an unknown name becomes IllegalArgumentException, while other reflective
     * failures and a non-GlideModule instance become RuntimeException.
     */
    public static GlideModule instantiateGlideModule(String className) {
        Class<?> cls;
        try {
            cls = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        }
        Object instance;
        try {
            instance = cls.getDeclaredConstructor().newInstance();
        } catch (InstantiationException e) {
            // throwGlideModuleError always throws; the following throw null only lets the compiler
            // see that instance is assigned on every path that continues.
            throwGlideModuleError(cls, e);
            throw null;
        } catch (IllegalAccessException e) {
            throwGlideModuleError(cls, e);
            throw null;
        } catch (NoSuchMethodException e) {
            throwGlideModuleError(cls, e);
            throw null;
        } catch (InvocationTargetException e) {
            throwGlideModuleError(cls, e);
            throw null;
        }
        if (instance instanceof GlideModule) {
            return (GlideModule) instance;
        }
        throw new RuntimeException(ConsentUtils.concatObject("Expected instanceof GlideModule, but found: ", instance));
    }

    public static void throwGlideModuleError(Class cls, ReflectiveOperationException reflectiveOperationException) {
        throw new RuntimeException(ConsentUtils.concatClass("Unable to instantiate GlideModule implementation for ", cls), reflectiveOperationException);
    }

    public final void updateCpraString() {
        Context context = this.context;
        try {
            a_2 configSources = new a_2(context, 3);
            // Computation is skipped when a_2.switch_ reports true for both "CPRA" and "CCPA"; if
            // either is false, it runs.
            if (configSources.switch_("CPRA") && configSources.switch_("CCPA")) {
                return;
            }
            String gppString = computeGppString();
            OTLogger.do_(4, "OneTrust", "Gpp - California/CPRA String : " + gppString);
            // An empty result is logged but not saved, so any earlier IABGPP_8_String stays in
            // place.
            if (StringUtils.isNullOrEmpty(gppString)) {
                return;
            }
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("IABGPP_8_String", gppString).apply();
        } catch (Exception e) {
            // Any exception, including JSONException from computeGppString, is logged here and
            // never reaches the caller.
            OTLogger.do_(6, "OneTrust", "compute California/CPRA String failed:" + e);
        }
    }
}
