/*
 * Bundles unrelated behaviours behind one holder made of an int kind and two untyped slots,
 * primary and secondary, whose contents are fixed by whichever constructor built the instance.
 * Every method casts those slots to the types it expects, so a method works only on an instance
 * built with matching contents; otherwise a ClassCastException or NullPointerException follows.
 * The longest path migrates stored web consent data: syncOneTrustData reads preferences, then
 * calls saveConsentTime, handleResponse and syncConsentGroups, which fills the caller's status
 * object and stores status and vendor data. Other methods register crypto primitives in two maps,
 * track resource classes per named bucket, count down shared locks, wire closed-caption outputs,
 * send tracker requests, detect and cache the app framework, and relay load and lifecycle
 * callbacks.
 */
package com.pubmatic.sdk.common.network;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Messenger;
import android.preference.PreferenceManager;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;

import com.bumptech.glide.load.engine.n0;
import com.bumptech.glide.load.resource.bitmap.w;
import com.google.android.exoplayer2.extractor.ts.g0;
import com.google.android.exoplayer2.extractor.z;
import com.google.android.exoplayer2.o0;
import com.google.android.exoplayer2.p0;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.crypto.tink.aead.t;
import com.google.crypto.tink.aead.u;
import com.google.gson.JsonIOException;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.pubmatic.sdk.common.log.POBLog;
import com.pubmatic.sdk.monitor.POBMonitor;
import com.brivirel.android.web.internal.db.content.DatabaseCallable;
import com.brivirel.scanner.documents.utils.DocumentUtils;
import consent.headless.internal.core.base.StringUtils;
import app.callbacks.ConsentUtils;
import app.callbacks.MultiTypeHandler;
import consent.headless.internal.core.base.ott.OttStateChecker;
import app.prefs.split.AppPreferencesStore;
import app.prefs.split.DualPreferences;
import app.prefs.migrate.ConsentIdProvider;
import app.prefs.migrate.PreferenceBackup;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.security.GeneralSecurityException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;
import java.util.TimeZone;

import okio.Buffer;
import okio.ByteString;
import okio.Options;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * The implemented interfaces supply callback entry points such as case_, do_, else_, for_, goto_,
 * then, this_, try_ and onDestroy; each reads the slots as its own types, so a callback can only
 * be used on an instance whose slots hold what it casts them to.
 */
public final class TypedHolder implements com.bumptech.glide.load.data.d, com.bumptech.glide.load.resource.bitmap.n_2,
        SuccessContinuation, com.google.gson.internal.j_2, b, com.pubmatic.sdk.monitor.i_2,
        com.pubmatic.sdk.common.ui.c_2 {
    /**
     * Selects a branch in handleIconLoaded and handleResponse and, in the int constructor, what
     * the slots start as; no other method reads it.
     */
    public int kind;
    /**
     * Main untyped slot; its type depends on the constructor, for example a preferences store, a
     * map, a list, a view or a key size.
     */
    public Object primary;
    /**
     * Second untyped slot, set by the same constructor as primary; addAnnotation and
     * getFrameworkInfo treat null here as unset and fill it on first use.
     */
    public Object secondary;

    /**
     * Kind 3: wraps the binder in a Messenger and keeps the bundle alongside it.
     */
    public TypedHolder(IBinder binder, Bundle bundle) {
        this.kind = 3;
        this.primary = new Messenger(binder);
        this.secondary = bundle;
    }

    /**
     * Kind 2 puts an AppPreferencesStore in primary, as setActiveProfileId and setProfile expect;
     * any other kind puts the a_2 object built from the context, which syncOneTrustData and its
     * helpers cast primary to. Both keep the context in secondary.
     */
    public TypedHolder(Context context, int kind) {
        this.kind = kind;
        if (kind != 2) {
            this.secondary = context;
            this.primary = new com.google.mlkit.common.internal.model.a_2(context, 2);
            return;
        }
        this.secondary = context;
        this.primary = new AppPreferencesStore(context);
    }

    /**
     * Writes one entry per character: the key is the chosen prefix plus the 1-based position, the
     * value is that character parsed as an int. For example digits "101" with isPurpose true and
     * prefix "IABV2_" give IABV2_1=1, IABV2_2=0, IABV2_3=1. A null or empty string adds nothing; a
     * non-digit character throws NumberFormatException, which the JSONException clause does not
     * cover. Keys already present are overwritten.
     */
    public static void putDigitEntries(String digits, String purposePrefix, String featurePrefix, JSONObject target, boolean isPurpose) throws JSONException {
        if (digits != null) {
            for (int i = 0; i < digits.length(); i++) {
                target.put((isPurpose ? purposePrefix : featurePrefix) + (i + 1), Integer.parseInt(digits.substring(i, i + 1)));
            }
        }
    }

    /**
     * Precomputes, for each name, the bytes of its escaped JSON string form and gathers them into
     * Okio Options; returns a kind-4 holder with a copy of the names in primary and the Options in
     * secondary, both in argument order.
     */
    public static TypedHolder createJsonOptions(String... names) {
        try {
            ByteString[] encodedNames = new ByteString[names.length];
            Buffer buffer = new Buffer();
            for (int i = 0; i < names.length; i++) {
                String name = names[i];
                // Replacement table indexed by character code for codes below 0x80; a null entry
                // means the character is copied unchanged.
                String[] replacements = com.airbnb.lottie.parser.moshi.a_2.abstract_;
                // each name is written as a quoted, escaped JSON string
                buffer.writeByte(34);
                int length = name.length();
                int start = 0;
                for (int index = 0; index < length; index++) {
                    char charAt = name.charAt(index);
                    // Above the table range only the Unicode line and paragraph separators are
                    // escaped; every other non-ASCII character passes through as is.
                    String replacement = charAt < '\u0080' ? replacements[charAt] : charAt == '\u2028' ? "\\u2028" : charAt == '\u2029' ? "\\u2029" : null;
                    if (replacement != null) {
                        // Flushes the run of unescaped characters since the last replacement
                        // before writing this one, so the output keeps the original order.
                        if (start < index) {
                            buffer.writeUtf8(name, start, index);
                        }
                        buffer.writeUtf8(replacement);
                        start = index + 1;
                    }
                }
                // Writes the trailing unescaped run; for a name with nothing to escape this writes
                // the whole name in one call.
                if (start < length) {
                    buffer.writeUtf8(name, start, length);
                }
                buffer.writeByte(34);
                // Discards the opening quote, so each stored ByteString is the escaped name
                // followed only by the closing quote; reading everything out also leaves the
                // buffer empty for the next name.
                buffer.readByte();
                encodedNames[i] = buffer.readByteString();
            }
            // The clone keeps later changes to the caller's array from altering the stored names;
            // the trailing 0 only picks the four-argument constructor.
            return new TypedHolder((Object) ((String[]) names.clone()), (Object) Options.of(encodedNames), 4, 0);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public final void case_() {
        // Holds the lock on the primary object while setting its package__2 field to the length of
        // its do_ array, so the write does not interleave with other code synchronized on that
        // object.
        w stream = (w) this.primary;
        synchronized (stream) {
            stream.package__2 = stream.do_.length;
        }
    }

    /**
     * Migrates stored web consent data into consentStatus and native storage, running
     * saveConsentTime, handleResponse and syncConsentGroups in that order. handleResponse stores
     * the location only when kind is 1 and throws for kinds other than 1 and 26, so this needs a
     * kind-1 instance from the Context constructor. primary's catch_ gets 1 at the start, 2 on a
     * JSON failure, which also ends the method early, and 3 at the end unless the stored migration
     * status is 6.
     */
    public final void syncOneTrustData(JSONObject consentStatus) {
        ((com.google.mlkit.common.internal.model.a_2) this.primary).catch_(1);
        JSONObject alertBoxCookie = new JSONObject();
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences((Context) this.secondary);
        SharedPreferences sharedPreferences = ((Context) this.secondary).getSharedPreferences("com.lansano.otpublisherssdk.Internal.preference", 0);
        // Missing keys read as empty strings, so each later step has to cope with empty input.
        String consentGroups = defaultSharedPreferences.getString("optanonCookieConsentGroups", "");
        String completeCookie = defaultSharedPreferences.getString("completeOptanonCookie", "");
        String consentLocation = defaultSharedPreferences.getString("OTuserConsentGivenLocation", "");
        // The banner flag reads -1 when absent, which never satisfies the check against 1 further
        // down.
        int bannerShown = sharedPreferences.getInt("OT_BANNER_SHOWN_TO_USER", -1);
        String specialFeatureOptIns = defaultSharedPreferences.getString("IABTCF_SpecialFeaturesOptIns", "");
        String purposeConsents = defaultSharedPreferences.getString("IABTCF_PurposeConsents", "");
        String purposeLegitimateInterests = defaultSharedPreferences.getString("IABTCF_PurposeLegitimateInterests", "");
        String vendorConsents = defaultSharedPreferences.getString("IABTCF_VendorConsents", "");
        String vendorLegitimateInterests = defaultSharedPreferences.getString("IABTCF_VendorLegitimateInterests", "");
        try {
            JSONObject groups = new JSONObject();
            // Without stored groups the object stays empty and the group loop below adds nothing.
            if (!StringUtils.isNullOrEmpty(consentGroups)) {
                groups = new JSONObject(consentGroups);
            }
            // Going through the tokener accepts both a bare JSON array and a JSON string whose
            // text is an array, since toString yields the array text either way. An empty cookie
            // preference makes nextValue throw JSONException, which ends the migration through the
            // catch below.
            Object nextValue = new JSONTokener(completeCookie).nextValue();
            JSONArray cookies = new JSONArray(nextValue.toString());
            for (int i = 0; i < cookies.length(); i++) {
                // Only the first cookie with the alert-box-closed name is kept; if none matches,
                // the empty object makes saveConsentTime do nothing and skips the vendor step in
                // syncConsentGroups.
                if (cookies.getJSONObject(i).optString("name", "").equals("OptanonAlertBoxClosed")) {
                    alertBoxCookie = cookies.getJSONObject(i);
                    break;
                }
            }
            saveConsentTime(alertBoxCookie);
            handleResponse(consentLocation);
            // Raises the stored migration version to 1 only from below 1 and only when the banner
            // flag was 1; a version already at 1 or higher is left alone.
            if (StringUtils.getMigrationVersion((Context) this.secondary) < 1 && bannerShown == 1) {
                StringUtils.setMigrationVersion((Context) this.secondary, 1);
            }
            JSONArray groupNames = groups.names();
            if (groupNames != null) {
                for (int i = 0; i < groupNames.length(); i++) {
                    // Each group value must be a numeric string; for example {"G1":"1"} adds G1=1,
                    // while a non-numeric value throws NumberFormatException, which is not caught
                    // here.
                    consentStatus.put(groupNames.getString(i), Integer.parseInt(groups.getString(groupNames.getString(i))));
                }
            }
            syncConsentGroups(consentStatus, specialFeatureOptIns, purposeConsents, purposeLegitimateInterests, vendorConsents, vendorLegitimateInterests, alertBoxCookie);
        } catch (JSONException e) {
            ((com.google.mlkit.common.internal.model.a_2) this.primary).catch_(2);
            ConsentUtils.logException(e, new StringBuilder("error while syncing data from Web SDK, err: "), 6, "OneTrust");
            return;
        }
        // The migration status defaults to 5 when unset, so catch_ receives 3 unless the stored
        // status is exactly 6.
        if (((AppPreferencesStore) ((com.google.mlkit.common.internal.model.a_2) this.primary).final_).getPrefs().getInt("OT_MIGRATION_STATUS", 5) != 6) {
            ((com.google.mlkit.common.internal.model.a_2) this.primary).catch_(3);
        }
    }

    /**
     * Takes one of two routes depending on whether the config from primary's default_ has OTT mode
     * on. Without it, the digit strings go to the q_2 object and the purpose and special-feature
     * digits are copied into consentStatus. With it, status is derived from the config Groups and
     * consentStatus and vendor lists are stored in preferences. JSON errors, such as a missing
     * Status or boolean field, propagate to syncOneTrustData.
     */
    public final void syncConsentGroups(JSONObject consentStatus, String specialFeatureOptIns, String purposeConsents, String purposeLegitimateInterests, String vendorConsents, String vendorLegitimateInterests, JSONObject alertBoxCookie) throws JSONException {
        JSONObject config = ((com.google.mlkit.common.internal.model.a_2) this.primary).default_();
        com.google.firebase.messaging.q_2 consentManager = new com.google.firebase.messaging.q_2((Context) this.secondary);
        boolean ottEnabled = new OttStateChecker((Context) this.secondary).isOttEnabled(config);
        JSONObject activeVendorList = null;
        if (!ottEnabled) {
            consentManager.final_(purposeConsents, purposeLegitimateInterests, specialFeatureOptIns);
            // The active vendor list is parsed only when one is stored; a null or empty value
            // leaves activeVendorList null.
            String string = ((AppPreferencesStore) ((com.google.mlkit.common.internal.model.a_2) this.primary).final_).getPrefs().getString("OT_IAB_ACTIVE_VENDORLIST", null);
            if (!StringUtils.isNullOrEmpty(string)) {
                activeVendorList = new JSONObject(string);
            }
            // Vendor strings are passed on only when the alert-box cookie carries a value and an
            // active vendor list exists; with no list and a transient_ value starting with "IAB",
            // catch_ gets 6 instead.
            if (alertBoxCookie.has("value")) {
                if (activeVendorList != null) {
                    consentManager.const_(vendorConsents, vendorLegitimateInterests);
                } else if (((com.google.mlkit.common.internal.model.a_2) this.primary).transient_().startsWith("IAB")) {
                    ((com.google.mlkit.common.internal.model.a_2) this.primary).catch_(6);
                }
            }
            String purposePrefix;
            String featurePrefix;
            // d() chooses between the two prefix pairs; putDigitEntries uses the first prefix for
            // purposes and the second for special features.
            if (((com.google.mlkit.common.internal.model.a_2) this.primary).d()) {
                purposePrefix = "IAB2V2_";
                featurePrefix = "ISF2V2_";
            } else {
                purposePrefix = "IABV2_";
                featurePrefix = "ISFV2_";
            }
            // Special features are written before purposes; the two prefixes differ in both pairs,
            // so the calls never overwrite each other's keys.
            putDigitEntries(specialFeatureOptIns, purposePrefix, featurePrefix, consentStatus, false);
            putDigitEntries(purposeConsents, purposePrefix, featurePrefix, consentStatus, true);
        } else {
            new JSONArray();
            Context context = (Context) this.secondary;
            SharedPreferences defaultUserPrefs = context.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
            SharedPreferences preferences = ConsentUtils.getDefaultUserPrefs(context);
            Boolean fallback = Boolean.FALSE;
            if (ConsentUtils.getBooleanPref(fallback, preferences, "OT_ENABLE_MULTI_PROFILE")) {
                String profileId = defaultUserPrefs.getString("OT_ACTIVE_PROFILE_ID", "");
                SharedPreferences profilePrefs = context.getSharedPreferences("com.lansano.otpublishers.headless.preference.OTT_USER_" + new ConsentIdProvider(context).buildProfileSuffix(profileId), 0);
                defaultUserPrefs.edit();
                profilePrefs.edit();
            }
            AppPreferencesStore preferencesStore = new AppPreferencesStore(context, 0);
            SharedPreferences defaultUserPrefs2 = context.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
            if (ConsentUtils.getBooleanPref(fallback, ConsentUtils.getDefaultUserPrefs(context), "OT_ENABLE_MULTI_PROFILE")) {
                String profileId = defaultUserPrefs2.getString("OT_ACTIVE_PROFILE_ID", "");
                SharedPreferences profilePrefs = context.getSharedPreferences("com.lansano.otpublishers.headless.preference.OTT_USER_" + new ConsentIdProvider(context).buildProfileSuffix(profileId), 0);
                defaultUserPrefs2.edit();
                profilePrefs.edit();
            }
            Context context2 = (Context) this.secondary;
            SharedPreferences defaultSharedPreferences = context2.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
            SharedPreferences profilePreferences;
            int multiProfile;
            // With multiple profiles enabled, consent goes to a DualPreferences view for the
            // active profile id, otherwise to the default-user preferences; multiProfile records
            // the choice for the three writes after the loop.
            if (ConsentUtils.getBooleanPref(fallback, context2.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0), "OT_ENABLE_MULTI_PROFILE")) {
                String profileId = defaultSharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "");
                profilePreferences = new DualPreferences(context2, defaultSharedPreferences, profileId);
                multiProfile = 1;
            } else {
                multiProfile = 0;
                profilePreferences = null;
            }
            // getJSONArray throws JSONException when the config has no Groups array.
            JSONArray groups = config.getJSONArray("Groups");
            // The stored last-consent value defaults to "0", so only an explicitly stored empty
            // string, or an empty Groups array, skips the whole block including the saves.
            if (!StringUtils.isNullOrEmpty(((AppPreferencesStore) ((com.google.mlkit.common.internal.model.a_2) this.primary).final_).getPrefs().getString("OTT_LAST_GIVEN_CONSENT", "0")) && groups.length() > 0) {
                for (int i = 0; i < groups.length(); i++) {
                    JSONObject group = groups.getJSONObject(i);
                    // Any Status other than "inactive" counts as consent 1.
                    int status = !group.getString("Status").equals("inactive") ? 1 : 0;
                    String parent = group.optString("Parent");
                    // Only groups that are IAB purposes, shown in the popup and passing the e_2
                    // check get an entry, keyed by CustomGroupId.
                    if (group.getBoolean("IsIabPurpose") && group.getBoolean("ShowInPopup") && com.google.firebase.heartbeatinfo.e_2.public_(group, false)) {
                        consentStatus.put(group.optString("CustomGroupId"), status);
                        String alwaysActiveGroups = preferencesStore.getPrefs().getString("OTT_ALWAYS_ACTIVE_GROUPS", "");
                        int parentAlwaysActive = 0;
                        if (!StringUtils.isNullOrEmpty(alwaysActiveGroups)) {
                            try {
                                // Both the always-active JSON text and the parent id are
                                // lowercased, making the key lookup case-insensitive; a parse
                                // failure is logged and treated as not always active.
                                if (new JSONObject(alwaysActiveGroups.toLowerCase(Locale.ENGLISH)).has(parent.toLowerCase(Locale.ENGLISH))) {
                                    parentAlwaysActive = 1;
                                }
                            } catch (Exception e) {
                                ConsentUtils.logError(e, new StringBuilder("Error in getting always active groups "), 6, "OTSPUtils");
                            }
                        }
                        // A rejected child also writes 0 for its parent unless the parent is
                        // empty, always active, or has one of the four IAB or ISF prefixes; an
                        // accepted child never changes its parent. For example, an inactive child
                        // whose parent "G2" is not always active sets G2=0.
                        if (!StringUtils.isNullOrEmpty(parent) && status == 0 && parentAlwaysActive == 0 && !parent.startsWith("IABV2") && !parent.startsWith("IAB2V2") && !parent.startsWith("ISFV2") && !parent.startsWith("ISF2V2")) {
                            consentStatus.put(parent, status);
                        }
                    }
                }
                // Saved only after the loop, so the stored JSON holds the group and parent entries
                // added above plus whatever the caller already put in.
                ConsentUtils.saveJson(consentStatus, (multiProfile != 0 ? profilePreferences : defaultSharedPreferences).edit(), "OTT_CONSENT_STATUS");
                // Copies the default vendor list to the active vendor list key only when one is
                // stored.
                String defaultVendorList = (multiProfile != 0 ? profilePreferences : defaultSharedPreferences).getString("OT_IAB_DEFAULT_AVL", "");
                if (!StringUtils.isNullOrEmpty(defaultVendorList)) {
                    ConsentUtils.putPreference(multiProfile != 0 ? profilePreferences : defaultSharedPreferences, "OT_IAB_ACTIVE_VENDORLIST", defaultVendorList);
                }
            }
        }
    }

    /**
     * Needs a kind-2 instance. Returns false and writes nothing for null or empty input; otherwise
     * stores the id lowercased with Locale.US, so "Main" and "MAIN" name the same profile. apply()
     * updates the in-memory preferences at once and writes to disk asynchronously.
     */
    public final boolean setActiveProfileId(String str) {
        if (str == null || StringUtils.isNullOrEmpty(str)) {
            return false;
        }
        String lowerCase = str.toLowerCase(Locale.US);
        ((AppPreferencesStore) this.primary).getPrefs().edit().putString("OT_ACTIVE_PROFILE_ID", lowerCase).apply();
        OTLogger.do_(3, "MultiProfileFile", "Active profile set to = " + lowerCase);
        return true;
    }

    /**
     * Keys the primary map by the constructor's do_ and if_ values. Registering an equal
     * constructor again is a no-op; a different one under an existing key throws
     * GeneralSecurityException and the first stays registered. Equality is checked in both
     * directions, so both objects must agree they are equal.
     */
    public final void registerPrimitiveConstructor(com.google.crypto.tink.internal.o constructor) throws GeneralSecurityException {
        com.google.crypto.tink.internal.r_2 key = new com.google.crypto.tink.internal.r_2(constructor.do_, constructor.if_);
        if (((Map) this.primary).containsKey(key)) {
            com.google.crypto.tink.internal.o existing = (com.google.crypto.tink.internal.o) ((Map) this.primary).get(key);
            if (!existing.equals(constructor) || !constructor.equals(existing)) {
                throw new GeneralSecurityException("Attempt to register non-equal PrimitiveConstructor object for already existing object of type: " + key);
            }
            return;
        }
        ((Map) this.primary).put(key, constructor);
    }

    /**
     * When the secondary object's final_ IOException is set, a non-null bitmap is handed to the
     * pool's for_ before that exception is thrown; when it is null, nothing happens.
     */
    @Override
    public final void do_(Bitmap bitmap, com.bumptech.glide.load.engine.bitmap_recycle.c_2 pool) {
        try {
            IOException exception = ((com.bumptech.glide.util.e_2) this.secondary).final_;
            if (exception != null) {
                if (bitmap != null) {
                    pool.for_(bitmap);
                }
                throw exception;
            }
        } catch (Throwable e) {
            // rethrow lets the checked IOException leave this method, whose signature declares
            // none, without wrapping it.
            throw rethrow(e);
        }
    }

    /**
     * Logs the error's if_ text, then hands a task made from this holder and the value 13 to n_2's
     * strictfp_.
     */
    @Override
    public final void else_(com.pubmatic.sdk.common.b error) {
        POBLog.error("POBCacheManager", "Service script download failed: %s", error.if_);
        com.pubmatic.sdk.common.utility.n_2.strictfp_(new at.favre.lib.hood.view.f(this, 13));
    }

    /**
     * Mirror of registerPrimitiveConstructor for the secondary map, keyed by the wrapper's input
     * class from if_(): a null wrapper throws NullPointerException, an equal repeat is ignored,
     * and a different wrapper for a known class throws GeneralSecurityException.
     */
    public final void registerPrimitiveWrapper(com.google.crypto.tink.r_2 wrapper) throws GeneralSecurityException {
        if (wrapper == null) {
            throw new NullPointerException("wrapper must be non-null");
        }
        Class inputClass = wrapper.if_();
        if (((Map) this.secondary).containsKey(inputClass)) {
            com.google.crypto.tink.r_2 existing = (com.google.crypto.tink.r_2) ((Map) this.secondary).get(inputClass);
            if (!existing.equals(wrapper) || !wrapper.equals(existing)) {
                throw new GeneralSecurityException(ConsentUtils.formatWithClass("Attempt to register non-equal PrimitiveWrapper object or input class object for already existing object of type", inputClass));
            }
            return;
        }
        ((Map) this.secondary).put(inputClass, wrapper);
    }

    /**
     * Switches the active profile and moves preference data around it. A null or empty
     * newProfileId returns false before anything is written. The new id is stored before
     * switchProfile runs, so a JSONException from switchProfile returns false while the active id
     * stays changed. When switchProfile returns false, restoreDefaults runs for the new id and any
     * exception from it is only logged; the method still returns true.
     */
    public final boolean setProfile(String currentProfileId, String newProfileId, boolean backupDefaults, boolean restoreDefaults) {
        OTLogger.do_(3, "MultiProfileFile", androidx.compose.foundation.text.a_2.return_("setProfile called, currentActiveProfileId = ", currentProfileId, " , newProfileID = ", newProfileId, " , backupDefaultSharedPreferenceData = ").append(backupDefaults).append(", restoreDefaultSharedPreferenceData = ").append(restoreDefaults).toString());
        if (newProfileId == null || StringUtils.isNullOrEmpty(newProfileId)) {
            return false;
        }
        String lowerCase = newProfileId.toLowerCase(Locale.US);
        PreferenceBackup preferenceBackup = new PreferenceBackup((Context) this.secondary);
        // Switching to the same profile, compared case-insensitively, turns off both backup and
        // restore; for example current "work" and new "Work" back up and restore nothing.
        if (lowerCase.equalsIgnoreCase(currentProfileId)) {
            backupDefaults = false;
            restoreDefaults = false;
        }
        // Backup runs before the active id changes, so it still addresses the current profile.
        preferenceBackup.backupWithExceptionHandling(currentProfileId, backupDefaults, backupDefaults);
        setActiveProfileId(lowerCase);
        try {
            if (ConsentIdProvider.switchProfile(newProfileId, (AppPreferencesStore) this.primary)) {
                return true;
            }
            try {
                preferenceBackup.restoreDefaults(lowerCase, restoreDefaults);
            } catch (Exception e) {
                OTLogger.do_(6, "OTSDKExceptions", "Error on restoreDataWithExceptionHandling,Error = " + e.getMessage());
            }
            return true;
        } catch (JSONException e) {
            ConsentUtils.logException(e, new StringBuilder("Error on updating multi-profile id maps. Error = "), 6, "MultiProfileFile");
            return false;
        }
    }

    /**
     * Acts only if the secondary object's continue_ field is the very instance held in primary,
     * compared by reference, so a failure arriving after that object moved on to other load data
     * is dropped. It then forwards the strictfp_ key, the exception, the load data's fetcher and
     * that fetcher's new_() value to final_.do_.
     */
    @Override
    public final void for_(Exception exc) {
        n0 generator = (n0) this.secondary;
        com.bumptech.glide.load.model.s loadData = (com.bumptech.glide.load.model.s) this.primary;
        com.bumptech.glide.load.model.s currentLoadData = generator.continue_;
        if (currentLoadData != null && currentLoadData == loadData) {
            n0 generator2 = (n0) this.secondary;
            com.bumptech.glide.load.model.s loadData2 = (com.bumptech.glide.load.model.s) this.primary;
            com.bumptech.glide.load.engine.e_2 originalKey = generator2.strictfp_;
            com.bumptech.glide.load.data.e_2 fetcher = loadData2.for_;
            generator2.final_.do_(originalKey, exc, fetcher, fetcher.new_());
        }
    }

    /**
     * Uses the same reference guard as for_. A null result, or one for which the throw_ object's
     * do_ rejects the fetcher's new_() value, goes straight to final_.new_ with the source key and
     * strictfp_; otherwise the result is stored in abstract_ and only final_.for_() is called.
     */
    @Override
    public final void goto_(Object obj) {
        n0 generator = (n0) this.secondary;
        com.bumptech.glide.load.model.s loadData = (com.bumptech.glide.load.model.s) this.primary;
        com.bumptech.glide.load.model.s currentLoadData = generator.continue_;
        if (currentLoadData != null && currentLoadData == loadData) {
            n0 generator2 = (n0) this.secondary;
            com.bumptech.glide.load.model.s loadData2 = (com.bumptech.glide.load.model.s) this.primary;
            com.bumptech.glide.load.engine.p_2 config = generator2.do_.throw_;
            if (obj == null || !config.do_(loadData2.for_.new_())) {
                com.bumptech.glide.load.engine.f callback = generator2.final_;
                com.bumptech.glide.load.d sourceKey = loadData2.do_;
                com.bumptech.glide.load.data.e_2 fetcher = loadData2.for_;
                callback.new_(sourceKey, obj, fetcher, fetcher.new_(), generator2.strictfp_);
                return;
            }
            generator2.abstract_ = obj;
            generator2.final_.for_();
        }
    }

    /**
     * Kind 27 treats secondary as a POBMonitor and invalidates its console; every other kind logs
     * and calls getClass() on secondary, whose result is unused but which throws
     * NullPointerException when secondary is null.
     */
    public final void handleIconLoaded() {
        switch (this.kind) {
            case 27:
                ((POBMonitor) this.secondary).invalidateMonitorConsole();
                return;
            default:
                POBLog.debug("POBVastPlayer", "Icon loaded.");
                ((com.pubmatic.sdk.video.player.k_2) this.secondary).getClass();
                return;
        }
    }

    /**
     * index is a key into the SparseBooleanArray, not a position; a key never set reads false.
     */
    public final boolean isFlagSet(int index) {
        return ((com.google.android.exoplayer2.util.h_2) this.primary).do_.get(index);
    }

    /**
     * Needs the List constructor, which sizes the output array to the format list so index i lines
     * up in both slots. For each entry it opens a track output under the id generator's new_,
     * checks the mime type against the two closed-caption types, builds a format carrying the id,
     * mime type and four copied fields, and stores the output at index i.
     */
    public final void applyClosedCaptionTracks(com.google.android.exoplayer2.extractor.o extractorOutput, g0 idGenerator) {
        for (int i = 0; i < ((z[]) this.secondary).length; i++) {
            idGenerator.do_();
            idGenerator.if_();
            z output = extractorOutput.final_(idGenerator.new_, 3);
            p0 trackFormat = (p0) ((List) this.primary).get(i);
            String mimeType = trackFormat.implements_;
            com.bumptech.glide.e_2.final_("application/cea-608".equals(mimeType) || "application/cea-708".equals(mimeType), "Invalid closed caption mime type provided: " + mimeType);
            String formatId = trackFormat.do_;
            // A format without its own id falls back to the generator's try_ after another if_()
            // call.
            if (formatId == null) {
                idGenerator.if_();
                formatId = idGenerator.try_;
            }
            o0 builder = new o0();
            builder.do_ = formatId;
            builder.catch_ = mimeType;
            builder.new_ = trackFormat.private_;
            builder.for_ = trackFormat.package__2;
            builder.private_ = trackFormat.p;
            builder.const_ = trackFormat.synchronized_;
            output.for_(new p0(builder));
            ((z[]) this.secondary)[i] = output;
        }
    }

    /**
     * Kind 1 parses str as a location object and saves its country and state under both types 1
     * and 3; a null str is skipped and a parse or save failure is only logged, so an empty
     * location preference stores nothing. Kind 26 logs and posts a task carrying str. Every other
     * kind logs, calls rejectNonNull on primary and then throws null, which raises
     * NullPointerException, so that branch never returns normally.
     */
    public final void handleResponse(String str) {
        switch (this.kind) {
            case 1:
                if (str != null) {
                    try {
                        JSONObject location = new JSONObject(str);
                        MultiTypeHandler locationStore = new MultiTypeHandler((Context) this.secondary);
                        locationStore.saveLocation(1, location.optString("country"), location.optString("state"));
                        locationStore.saveLocation(3, location.optString("country"), location.optString("state"));
                        OTLogger.do_(2, "OTSDKMigration", "Saving Consent given location from Web SDK, country : " + location.optString("country") + "state : " + location.optString("state"));
                    } catch (Exception e) {
                        ConsentUtils.logError(e, new StringBuilder("Error while migrating consent given location, err : "), 3, "OTSDKMigration");
                    }
                }
                return;
            case 26:
                POBLog.debug("POBCacheManager", "Service script downloaded: %s", str);
                com.pubmatic.sdk.common.utility.n_2.strictfp_(new android.support.v4.media.h_2(this, str, 16));
                return;
            default:
                POBLog.debug("POBVastPlayer", "Icon clicked.");
                ConsentUtils.rejectNonNull(this.primary);
                throw null;
        }
    }

    /**
     * Moves a known ad view off its current base context onto the application context of
     * secondary's abstract_, then calls secondary's for_(). try_ is where the activity is set as
     * base context; views of other types keep their context, but for_() still runs.
     */
    @Override
    public final void onDestroy() {
        View view = (View) this.primary;
        if (view instanceof com.pubmatic.sdk.webrendering.ui.n_2) {
            ((com.pubmatic.sdk.webrendering.ui.n_2) view).setBaseContext(((com.pubmatic.sdk.openwrap.core.interstitial.a_2) this.secondary).abstract_.getApplicationContext());
        } else if (view instanceof com.pubmatic.sdk.video.player.k_2) {
            ((com.pubmatic.sdk.video.player.k_2) view).setBaseContext(((com.pubmatic.sdk.openwrap.core.interstitial.a_2) this.secondary).abstract_.getApplicationContext());
        }
        ((com.pubmatic.sdk.openwrap.core.interstitial.a_2) this.secondary).for_();
    }

    /**
     * Routes a task result through handleResponse, so its effect depends on kind; a non-String
     * result throws ClassCastException.
     */
    @Override
    public final void onSuccess(Object obj) {
        handleResponse((String) obj);
    }

    /**
     * Builds a GET request for url and hands it, with a listener carrying the url, to primary's
     * try_; when n_2's finally_ check on the url returns true, the url is logged as missing and
     * nothing is sent.
     */
    public final void sendTracker(String url) {
        if (com.pubmatic.sdk.common.utility.n_2.finally_(url)) {
            POBLog.error("PMTrackerHandler", "Null argument found during sendTracker in PMTrackerHandler. Skipping tracker execution.");
            return;
        }
        POBLog.debug("PMTrackerHandler", "Executing tracker for url: %s", url);
        a_2 request = new a_2();
        request.private_ = url;
        request.final_ = 3;
        request.strictfp_ = POBHttpRequest$HTTP_METHOD.GET;
        request.do_ = 10000;
        // A User-Agent header is added only when secondary is set; the single-argument handler
        // constructor leaves it null, so those instances send none.
        if ((com.pubmatic.sdk.common.models.c_2) this.secondary != null) {
            HashMap hashMap = new HashMap<>();
            hashMap.put("User-Agent", ((com.pubmatic.sdk.common.models.c_2) this.secondary).do_());
            request.continue_ = hashMap;
        }
        m_2 handler = (m_2) this.primary;
        com.android.billingclient.api.b listener = new com.android.billingclient.api.b();
        listener.do_ = url;
        handler.try_(request, listener);
    }

    /**
     * Creates the map on first use; a second annotation of the same type replaces the first, since
     * the map is keyed by annotation type.
     */
    public final void addAnnotation(Annotation annotation) {
        if ((Map) this.secondary == null) {
            this.secondary = new HashMap<>();
        }
        ((Map) this.secondary).put(annotation.annotationType(), annotation);
    }

    /**
     * Needs a kind-11 instance: primary lists bucket names in first-use order without duplicates,
     * and secondary maps each name to its entry list. The live list itself is returned, so entries
     * added to it appear in later getResourceClasses calls.
     */
    public final synchronized List getOrCreateBucket(String bucket) {
        if (!((List) this.primary).contains(bucket)) {
            ((List) this.primary).add(bucket);
        }
        List entries = (List) ((Map) this.secondary).get(bucket);
        if (entries == null) {
            entries = new ArrayList<>();
            ((Map) this.secondary).put(bucket, entries);
        }
        return entries;
    }

    /**
     * Opens a stream over the file descriptor from primary's for_(), wrapped together with the
     * secondary object, and returns the reader's do_ result. The finally block closes the stream
     * even when the reader throws and then calls primary's for_() once more; if building the
     * stream fails, the stream is null and only that last call runs.
     */
    public final int readFromFileDescriptor(com.bumptech.glide.load.b reader) throws IOException {
        w stream = null;
        try {
            stream = new w(new FileInputStream(((com.bumptech.glide.load.data.n_2) this.primary).for_().getFileDescriptor()),
                    (com.bumptech.glide.load.engine.bitmap_recycle.g_2) this.secondary);
            return reader.do_(stream, (com.bumptech.glide.load.engine.bitmap_recycle.g_2) this.secondary);
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                    // closing failures are not relevant to the result
                }
            }
            ((com.bumptech.glide.load.data.n_2) this.primary).for_();
        }
    }

    /**
     * Walks buckets in registration order and collects each entry's if_ class when the entry's do_
     * class is dataClass or a supertype and if_ is resourceClass or a subtype, skipping
     * duplicates. For example, an entry whose do_ is InputStream matches dataClass
     * FileInputStream, and resourceClass Object accepts any if_. Names without an entry list are
     * skipped.
     */
    public final synchronized ArrayList getResourceClasses(Class dataClass, Class resourceClass) {
        ArrayList result = new ArrayList<>();
        for (String bucket : (List<String>) this.primary) {
            List entries = (List) ((Map) this.secondary).get(bucket);
            if (entries == null) {
                continue;
            }
            for (com.bumptech.glide.provider.c_2 entry : (List<com.bumptech.glide.provider.c_2>) entries) {
                if (entry.do_.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.if_) && !result.contains(entry.if_)) {
                    result.add(entry.if_);
                }
            }
        }
        return result;
    }

    /**
     * Parses the cookie value as a UTC timestamp with seconds precision and hands its epoch
     * milliseconds, as a string, to primary's finally_. A missing or empty value does nothing; an
     * unparseable one logs an error and stores nothing. DateFormat.parse reads only a leading
     * match, so trailing text such as fractional seconds or a zone suffix is ignored rather than
     * rejected.
     */
    public final void saveConsentTime(JSONObject alertBoxCookie) throws JSONException {
        if (alertBoxCookie.has("value")) {
            String value = alertBoxCookie.getString("value");
            if (!StringUtils.isNullOrEmpty(value)) {
                DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                long time;
                if (value != null) {
                    try {
                        Date date = format.parse(value);
                        if (date != null) {
                            time = date.getTime();
                        } else {
                            time = -1L;
                        }
                    } catch (ParseException e) {
                        OTLogger.do_(6, "OTSDKMigration", "Error while migrating consent given time, err : " + e.getMessage());
                        time = -1L;
                    }
                } else {
                    time = -1L;
                }
                // -1 marks a failed parse; the saving message below is still logged in that case.
                if (time != -1L) {
                    ((com.google.mlkit.common.internal.model.a_2) this.primary).finally_(String.valueOf(time));
                }
                OTLogger.do_(2, "OTSDKMigration", "Saving Consent given time from WebSDK");
            }
        }
    }

    /**
     * Detects the app framework once and caches the result in secondary; primary must be a
     * Context. A non-zero id for the named string resource selects the resource branch's name with
     * the resource text as version; otherwise an asset that opens at the fixed path selects the
     * asset branch's name with no version; otherwise both fields stay null. The cached object is
     * returned on later calls even when nothing was detected.
     */
    public final com.pubmatic.sdk.common.models.b getFrameworkInfo() {
        if ((com.pubmatic.sdk.common.models.b) this.secondary == null) {
            com.pubmatic.sdk.common.models.b info = new com.pubmatic.sdk.common.models.b();
            info.package__2 = this;
            int unityVersionId = com.google.firebase.crashlytics.internal.common.f.new_((Context) this.primary,
                    "com.google.firebase.crashlytics.unity_version", "string");
            if (unityVersionId != 0) {
                info.do_ = "Unity";
                info.final_ = ((Context) this.primary).getResources().getString(unityVersionId);
            } else {
                boolean flutter = false;
                if (((Context) this.primary).getAssets() != null) {
                    try {
                        InputStream stream = ((Context) this.primary).getAssets().open("flutter_assets/NOTICES.Z");
                        if (stream != null) {
                            // The stream is opened only to test that the asset exists and is
                            // closed straight away.
                            stream.close();
                        }
                        flutter = true;
                    } catch (IOException e) {
                        // the asset is missing, so this is not a Flutter app
                    }
                }
                if (flutter) {
                    info.do_ = "Flutter";
                    info.final_ = null;
                } else {
                    info.do_ = null;
                    info.final_ = null;
                }
            }
            this.secondary = info;
        }
        return (com.pubmatic.sdk.common.models.b) this.secondary;
    }

    /**
     * Called with a successful task's result: wraps this holder and that Boolean in a
     * DatabaseCallable with value 8 and returns the task that secondary's try_.protected_ produces
     * for it. A result that is not a Boolean throws ClassCastException.
     */
    @Override
    public final Task then(Object obj) {
        DatabaseCallable dataControllerCallable = new DatabaseCallable(this, (Boolean) obj, 8);
        return ((com.google.firebase.crashlytics.internal.common.m_2) this.secondary).try_.protected_(dataControllerCallable);
    }

    /**
     * Never returns: it always throws JsonIOException with primary's string as the message.
     */
    @Override
    public final Object this_() {
        throw new JsonIOException((String) this.primary);
    }

    /**
     * Requires both parts: a null key size in primary or a null variant in secondary throws
     * GeneralSecurityException naming the missing part. The no-argument and kind-19 constructors
     * start with the t.new_ variant but no key size, so primary must be set first.
     */
    public final u buildAeadKey() throws GeneralSecurityException {
        Integer keySize = (Integer) this.primary;
        if (keySize == null) {
            throw new GeneralSecurityException("Key size is not set");
        }
        if ((t) this.secondary != null) {
            return new u(keySize, (t) this.secondary);
        }
        throw new GeneralSecurityException("Variant is not set");
    }

    /**
     * Gives a known ad view the activity as its base context; any other view is left untouched,
     * and onDestroy later moves it to the application context.
     */
    @Override
    public final void try_(Activity activity) {
        View view = (View) this.primary;
        if (view instanceof com.pubmatic.sdk.webrendering.ui.n_2) {
            ((com.pubmatic.sdk.webrendering.ui.n_2) view).setBaseContext(activity);
        } else if (view instanceof com.pubmatic.sdk.video.player.k_2) {
            ((com.pubmatic.sdk.video.player.k_2) view).setBaseContext(activity);
        }
    }

    /**
     * Copies secondary into an unmodifiable map, so later changes to secondary do not reach the
     * built object; a null map gives an empty map.
     */
    public final com.google.firebase.encoders.b buildPayload() {
        return new com.google.firebase.encoders.b((String) this.primary, (Map) this.secondary == null ? Collections.emptyMap() : Collections.unmodifiableMap(new HashMap((Map) this.secondary)));
    }

    /**
     * Counts down the lock stored under safeKey in primary. Under this holder's monitor the count
     * must be at least 1: a count of 2 drops to 1 and the lock stays mapped, while 1 drops to 0
     * and the lock is removed, checked to be the same object, and offered to the pool in
     * secondary. The lock's do_ is unlocked only after this monitor is released.
     */
    public final void releaseLock(String safeKey) {
        com.bumptech.glide.load.engine.cache.b lock;
        synchronized (this) {
            lock = (com.bumptech.glide.load.engine.cache.b) ((Map) this.primary).get(safeKey);
            DocumentUtils.checkNotNull(lock);
            if (lock.if_ >= 1) {
                int remaining = lock.if_ - 1;
                lock.if_ = remaining;
                if (remaining == 0) {
                    com.bumptech.glide.load.engine.cache.b removed = (com.bumptech.glide.load.engine.cache.b) ((Map) this.primary).remove(safeKey);
                    if (!removed.equals(lock)) {
                        throw new IllegalStateException("Removed the wrong lock, expected to remove: " + lock + ", but actually removed: " + removed + ", safeKey: " + safeKey);
                    }
                    com.google.firebase.platforminfo.c_2 lockPool = (com.google.firebase.platforminfo.c_2) this.secondary;
                    synchronized ((Queue) lockPool.do_) {
                        // keep at most 10 released locks for reuse
                        if (((Queue) lockPool.do_).size() < 10) {
                            ((Queue) lockPool.do_).offer(removed);
                        }
                    }
                }
            } else {
                // Releasing with a count already at 0 throws before anything changes.
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey + ", interestedThreads: " + lock.if_);
            }
        }
        lock.do_.unlock();
    }

    /**
     * Kind 0 holder for sendTracker: the handler goes in primary and secondary stays null, so no
     * User-Agent header is sent.
     */
    public TypedHolder(m_2 handler) {
        this.kind = 0;
        this.primary = handler;
    }

    /**
     * The first argument goes to secondary and the second to primary, the reverse of the
     * four-argument form.
     */
    public TypedHolder(Object secondary, Object primary, int kind) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * Leaves secondary null, which addAnnotation and getFrameworkInfo fill on first use.
     */
    public TypedHolder(Object primary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = null;
    }

    // the last argument only tells this overload apart from the three-argument one
    public TypedHolder(Object primary, Object secondary, int kind, int marker) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Kind 11 starts a bucket registry (list plus map), 12 leaves both slots null, 17 holds two
     * Rects, 19 starts with no key size and the t.new_ variant, 20 holds two maps for primitive
     * registration, and every other kind holds a map plus a platforminfo.c_2 built with 5, the
     * layout releaseLock expects.
     */
    public TypedHolder(int kind) {
        this.kind = kind;
        if (kind != 11) {
            if (kind != 12) {
                if (kind == 17) {
                    this.primary = new Rect();
                    this.secondary = new Rect();
                    return;
                } else if (kind == 19) {
                    this.primary = null;
                    this.secondary = t.new_;
                    return;
                } else if (kind != 20) {
                    this.primary = new HashMap();
                    this.secondary = new com.google.firebase.platforminfo.c_2(5);
                    return;
                } else {
                    this.primary = new HashMap();
                    this.secondary = new HashMap();
                    return;
                }
            }
            return;
        }
        this.primary = new ArrayList();
        this.secondary = new HashMap();
    }

    /**
     * Kind 15: the output array is as long as the list and holds nulls until
     * applyClosedCaptionTracks fills it.
     */
    public TypedHolder(List list) {
        this.kind = 15;
        this.primary = list;
        this.secondary = new z[list.size()];
    }

    /**
     * Copies both maps of the registry, so registrations made through this holder leave the source
     * registry unchanged.
     */
    public TypedHolder(com.google.crypto.tink.internal.s registry) {
        this.kind = 20;
        this.primary = new HashMap(registry.do_);
        this.secondary = new HashMap(registry.if_);
    }

    public TypedHolder(com.google.firebase.inject.c_2 provider) {
        this.kind = 24;
        this.secondary = androidx.compose.foundation.text.a_2.static_();
        this.primary = provider;
    }

    /**
     * Kind 13: for every flag, looks up the event stored under the key that flags.do_(i) returns
     * and copies it into a new sparse array sized to the flag count. A flagged key with no event
     * makes event.getClass() throw NullPointerException, so every flag needs a matching event.
     */
    public TypedHolder(com.google.android.exoplayer2.util.h_2 flags, SparseArray sparseArray) {
        this.kind = 13;
        this.primary = flags;
        SparseBooleanArray sparseBooleanArray = flags.do_;
        SparseArray events = new SparseArray(sparseBooleanArray.size());
        for (int i = 0; i < sparseBooleanArray.size(); i++) {
            int eventId = flags.do_(i);
            com.google.android.exoplayer2.analytics.b event = (com.google.android.exoplayer2.analytics.b) sparseArray.get(eventId);
            event.getClass();
            events.append(eventId, event);
        }
        this.secondary = events;
    }

    /**
     * Same as TypedHolder(19), the starting state buildAeadKey reads.
     */
    public TypedHolder() {
        this(19);
    }

    /**
     * At the call site T is inferred as RuntimeException, so no throws clause is required, yet the
     * original checked exception object is thrown unchanged. The RuntimeException return type lets
     * callers write throw rethrow(e) as a statement that ends the path.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
